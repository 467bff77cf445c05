/*
 * Checks how Printers keeps its set of addresses in the "PrintData" preferences: one comma-joined
 * string that init splits back into a set, and no key at all for an empty set.
 */
package co.normerio.fonstergarage.print.printer.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.common.collect.Sets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrintersTest {

    @Test
    public void setIsStoredJoinedAndComesBackSplit() {
        Application app = RuntimeEnvironment.getApplication();
        Printers.printers.saveValue(app, Sets.newHashSet("AC:3F:A4:01:02:03", "AC:3F:A4:0A:0B:0C"));
        String stored = app.getSharedPreferences("PrintData", Context.MODE_PRIVATE).getString("printers", null);
        // Two addresses joined give two parts on split(","). Their order is not checked, since a
        // HashSet has none.
        assertEquals(2, stored.split(",").length);

        // init rereads the stored string, so the comparison is against the parsed set, not the one
        // just saved.
        Printers.init(app);
        assertEquals(Sets.newHashSet("AC:3F:A4:01:02:03", "AC:3F:A4:0A:0B:0C"), Printers.printers.toSet());

        Printers.printers.saveValue(app, Sets.newHashSet());
        // Saving an empty set removes the key instead of storing an empty string.
        assertFalse(app.getSharedPreferences("PrintData", Context.MODE_PRIVATE).contains("printers"));
        Printers.init(app);
        assertTrue(Printers.printers.toSet().isEmpty());
    }
}
