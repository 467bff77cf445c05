/*
 * Drives MainActivity through Robolectric from first start across the three bottom-navigation
 * pages and back to Info. After each switch it checks the toolbar title and whether the print
 * button shows: hidden on Info, shown on Frame and Window. In a fresh run with nothing stored, the
 * first toolbar menu item reads "Printer: none". Finally it checks that the activity asked for
 * camera and Bluetooth-connect permissions.
 */
package co.normerio.fonstergarage.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsInfoAndNavigatesToFrameAndWindow() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // toolbar menu exist before the lookups below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs whatever the activity posted to the main looper during startup, so the title and
        // button visibility are settled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        FloatingActionButton print = activity.findViewById(R.id.print_button);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);

        assertEquals("Info", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, print.getVisibility());
        assertEquals("Printer: none", ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().getItem(0).getTitle().toString());

        // Each selection is followed by an idle, so any work the switch posted to the main looper
        // has run before the title and button are checked.
        nav.setSelectedItemId(R.id.navigation_frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Frame", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, print.getVisibility());

        nav.setSelectedItemId(R.id.navigation_window);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Window", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, print.getVisibility());

        nav.setSelectedItemId(R.id.navigation_info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Info", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, print.getVisibility());

        // containsAll rather than equality lets the request hold further permissions, but both
        // must be in the last request made, since only that one is inspected.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT)));
    }
}
