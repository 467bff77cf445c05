/*
 * Checks that each of MainActivity's three pages writes its fields to the "PrintData" shared
 * preferences as they change, and that a newly built MainActivity reads them back into its views.
 * Every test opens a page with open(), edits views directly or by click, and reads one stored
 * value straight from the preferences. It then calls open() again. That call destroys the old
 * activity and builds a new one on the same application, so only the preferences carry the data
 * across.
 */
package co.normerio.fonstergarage.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What is typed on each page is saved and shown again by a new MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * The activity open now. open() replaces it and tearDown destroys the last one, so no activity
     * outlives a test.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity open(int page) {
        // The old activity goes through pause, stop and destroy before the new one is built, so
        // anything it writes on those steps is stored before the new one reads.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).setSelectedItemId(page);
        // Lets the page switch posted to the main looper finish before the caller touches that
        // page's views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Reads the same file name and mode the app's values are asserted against, which shows what
     * was written without going through the activity.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PrintData", Context.MODE_PRIVATE);
    }

    /**
     * NumberPicker.setValue does not call the change listener, so the listener the page registered
     * is fetched from the shadow and called with the old and new value, as a user's scroll would
     * call it.
     */
    private static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /**
     * Reads an EditText's current text as a plain String for the equality checks.
     */
    private static String text(MainActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void infoPageKeepsItsFields() {
        MainActivity activity = open(R.id.navigation_info);
        ((EditText) activity.findViewById(R.id.projectName)).setText("Villa Ek");
        ((EditText) activity.findViewById(R.id.address)).setText("Storgatan 1");
        ((EditText) activity.findViewById(R.id.flat)).setText("1102");
        NumberPicker floor = activity.findViewById(R.id.floor);
        // The floor picker's upper bound is checked along with the stored value.
        assertEquals(10_000, floor.getMaxValue());
        pick(floor, 3);

        // The name is already stored before the activity is rebuilt, so the page saves on the text
        // change itself, not only when it stops.
        assertEquals("Villa Ek", prefs().getString("projectName", null));
        // A new activity on the same page, so every field below comes back from preferences alone.
        activity = open(R.id.navigation_info);
        assertEquals("Villa Ek", text(activity, R.id.projectName));
        assertEquals("Storgatan 1", text(activity, R.id.address));
        assertEquals("1102", text(activity, R.id.flat));
        assertEquals(3, ((NumberPicker) activity.findViewById(R.id.floor)).getValue());
    }

    @Test
    public void framePageKeepsItsFieldsAndMarksTickedBoxes() {
        MainActivity activity = open(R.id.navigation_frame);
        // The page's frame picker is set to 42 through its listener.
        pick(activity.findViewById(R.id.frame), 42);
        CheckBox outside = activity.findViewById(R.id.paintingOutside);
        // performClick toggles the box the way a tap does, so the page's click and check handlers
        // run.
        outside.performClick();
        ((EditText) activity.findViewById(R.id.specialPainting)).setText("NCS S 0502-Y");
        ((EditText) activity.findViewById(R.id.others)).setText("Kitt");

        assertEquals(Typeface.BOLD, outside.getTypeface().getStyle());
        assertEquals(activity.getColor(R.color.colorPrimary), outside.getCurrentTextColor());
        // The outside-painting box is stored as the word "outside", not as a boolean.
        assertEquals("outside", prefs().getString("framePaintingOutside", null));

        activity = open(R.id.navigation_frame);
        assertEquals(42, ((NumberPicker) activity.findViewById(R.id.frame)).getValue());
        assertTrue(((CheckBox) activity.findViewById(R.id.paintingOutside)).isChecked());
        CheckBox inside = activity.findViewById(R.id.paintingInside);
        // Only the box that was clicked comes back ticked; its inside neighbour stays clear.
        assertFalse(inside.isChecked());
        assertEquals(Typeface.NORMAL, inside.getTypeface().getStyle());
        assertEquals("NCS S 0502-Y", text(activity, R.id.specialPainting));
        assertEquals("Kitt", text(activity, R.id.others));
    }

    @Test
    public void windowPageKeepsItsFieldsAndBlindsChoice() {
        MainActivity activity = open(R.id.navigation_window);
        // A fresh window page starts with "no blinds" selected.
        assertTrue(((RadioButton) activity.findViewById(R.id.no_blinds)).isChecked());
        pick(activity.findViewById(R.id.window), 7);
        // Four inside/outside pairs. The loop below clicks the even index of each pair, so the
        // later check expects the even (inside) boxes ticked and the odd (outside) ones clear,
        // which shows the two sides are stored separately.
        int[] boxes = {R.id.energyGlassInside, R.id.energyGlassOutside, R.id.soundGlassInside,
                R.id.soundGlassOutside, R.id.paintingInside, R.id.paintingOutside,
                R.id.paintingBetweenInside, R.id.paintingBetweenOutside};
        for (int i = 0; i < boxes.length; i += 2) {
            activity.findViewById(boxes[i]).performClick();
        }
        // Choosing the new-blinds radio button is stored as the label "New".
        activity.findViewById(R.id.new_blinds).performClick();
        ((EditText) activity.findViewById(R.id.specialPainting)).setText("Vit");
        ((EditText) activity.findViewById(R.id.others)).setText("Nytt beslag");
        assertEquals("New", prefs().getString("windowBlinds", null));

        activity = open(R.id.navigation_window);
        assertEquals(7, ((NumberPicker) activity.findViewById(R.id.window)).getValue());
        // For i = 0 the box must be ticked and for i = 1 clear, alternating over all eight.
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(i % 2 == 0, ((CheckBox) activity.findViewById(boxes[i])).isChecked());
        }
        // The radio group restores the stored choice and clears the default one.
        assertTrue(((RadioButton) activity.findViewById(R.id.new_blinds)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.no_blinds)).isChecked());
        assertEquals("Vit", text(activity, R.id.specialPainting));
        assertEquals("Nytt beslag", text(activity, R.id.others));
    }
}
