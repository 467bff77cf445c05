/*
 * Checks how PrintData converts the values saved in the "PrintData" preferences, and how
 * BlindsData maps the blinds radio buttons to their stored labels. PrintData.init loads the stored
 * values before each test.
 */
package co.normerio.fonstergarage.print.printer.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import co.normerio.fonstergarage.print.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrintDataTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PrintData.init(context);
    }

    @Test
    public void toIntGivesZeroForEmptyAndNonNumericValues() {
        PrintData.floor.saveValue(context, 12);
        assertEquals(12, PrintData.floor.toInt());
        PrintData.projectName.saveValue(context, "abc");
        // A non-numeric value such as "abc" gives 0, and so does flat, which this test never
        // saves.
        assertEquals(0, PrintData.projectName.toInt());
        assertEquals(0, PrintData.flat.toInt());
    }

    @Test
    public void emptiedValueFallsBackToItsDefaultAndClearsTheBox() {
        PrintData.framePaintingInside.saveInside(context, true);
        assertTrue(PrintData.framePaintingInside.toBoolean());
        // A ticked inside box reads back as the word "inside".
        assertEquals("inside", PrintData.framePaintingInside.toString());
        PrintData.framePaintingInside.saveInside(context, false);
        assertFalse(PrintData.framePaintingInside.toBoolean());

        PrintData.floor.saveValue(context, 5);
        // Saving an empty string removes the key instead of storing it, and the value then reads
        // as the default "0".
        PrintData.floor.saveValue(context, "");
        assertEquals("0", PrintData.floor.toString());
        assertNull(context.getSharedPreferences("PrintData", Context.MODE_PRIVATE).getString("floor", null));
        // Reloading from preferences gives the same default, since no key is stored.
        PrintData.init(context);
        assertEquals("0", PrintData.floor.toString());
    }

    @Test
    public void blindsLabelsFollowTheButtonsAndUnknownsFallBack() {
        assertEquals("Yes", BlindsData.getLabel(R.id.yes_blinds));
        assertEquals("No", BlindsData.getLabel(R.id.no_blinds));
        assertEquals("New", BlindsData.getLabel(R.id.new_blinds));
        // An id that is none of the blinds buttons falls back to "No".
        assertEquals("No", BlindsData.getLabel(R.id.window));

        assertTrue(BlindsData.equal(R.id.new_blinds, "New"));
        // The comparison is case-sensitive: "no" does not match the "No" label.
        assertFalse(BlindsData.equal(R.id.no_blinds, "no"));
        // The string form also falls back for an unknown label, so "unknown" and "no" compare
        // equal.
        assertTrue(BlindsData.equal("unknown", "no"));
    }
}
