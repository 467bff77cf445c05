/*
 * Exercises the printer list: how it shows the stored set of printer addresses with the default
 * ticked, and how choosing, typing, scanning and deleting entries change the Printers store. It
 * also checks that MainActivity's menu title follows the default. Each test seeds
 * Printers.printers and Printers.defaultPrinter before building an activity, then reads them back
 * through the same enum after acting on the UI. Typed and scanned addresses arrive through dialogs
 * found with ShadowDialog. The scanner's camera is reached by reflection, so a generated preview
 * frame holding a QR code can be fed to it.
 */
package co.normerio.fonstergarage.print.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import co.normerio.fonstergarage.print.MainActivity;
import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.printer.enums.Printers;

import com.google.common.collect.Sets;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The printer list opened from MainActivity's top menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintersActivityTest {

    /**
     * Two valid upper-case addresses. The tests that add a printer all expect SECOND to end up
     * stored and made default.
     */
    private static final String FIRST = "AC:3F:A4:01:02:03";
    private static final String SECOND = "AC:3F:A4:0A:0B:0C";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Loads the stored printer values into the enum before each test; the tests then save and
        // read through it directly.
        Printers.init(app);
    }

    /**
     * Seeds the stored printers and default before building the activity, so the list is filled
     * from them on create.
     */
    private PrintersActivity openList(Set<String> printers, String defaultPrinter) {
        Printers.printers.saveValue(app, printers);
        Printers.defaultPrinter.saveValue(app, defaultPrinter);
        PrintersActivity activity = Robolectric.buildActivity(PrintersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Finds a row by the end of its radio text, because the label carries a "Printer: " prefix
     * before the address. The row itself is returned so its delete button can be reached.
     */
    private static View row(PrintersActivity activity, String mac) {
        ListView list = activity.findViewById(R.id.printers);
        for (int i = 0; i < list.getChildCount(); i++) {
            RadioButton printer = list.getChildAt(i).findViewById(R.id.printer);
            if (printer.getText().toString().endsWith(mac)) return list.getChildAt(i);
        }
        // Fails the test when no visible row shows the address.
        throw new AssertionError("no row for " + mac);
    }

    private static RadioButton radio(PrintersActivity activity, String mac) {
        return row(activity, mac).findViewById(R.id.printer);
    }

    /**
     * The first toolbar menu item of MainActivity, which names the default printer.
     */
    private static String title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().getItem(0).getTitle().toString();
    }

    @Test
    public void choosingAPrinterMakesItDefaultAndTheMainTitleFollows() {
        Printers.printers.saveValue(app, Sets.newHashSet(FIRST, SECOND));
        Printers.defaultPrinter.saveValue(app, FIRST);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The title shows the default that was saved before the activity was built.
        assertEquals("Printer: " + FIRST, title(main.get()));

        // The click is expected to start PrintersActivity. Robolectric records the intent instead
        // of launching it, so the list is built from that same intent below.
        main.get().findViewById(R.id.changePrinter).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PrintersActivity.class.getName(), intent.getComponent().getClassName());
        // Main is paused and stopped while the list is in front, so the later restart and resume
        // run its return path.
        main.pause().stop();
        ActivityController<PrintersActivity> list = Robolectric.buildActivity(PrintersActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(radio(list.get(), FIRST).isChecked());
        assertFalse(radio(list.get(), SECOND).isChecked());
        // Each row's radio text is the address after the "Printer: " prefix.
        assertEquals("Printer: " + SECOND, radio(list.get(), SECOND).getText().toString());

        radio(list.get(), SECOND).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking a row's radio makes that address the default at once and clears the other tick.
        assertEquals(SECOND, Printers.defaultPrinter.toString());
        assertFalse(radio(list.get(), FIRST).isChecked());

        list.pause().stop().destroy();
        // Bringing main back through restart and resume must refresh its menu title to the new
        // default.
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Printer: " + SECOND, title(main.get()));
        main.pause().stop().destroy();
    }

    @Test
    public void typedAddressIsSavedUpperCasedAndInvalidTextKeepsTheDialog() {
        PrintersActivity activity = openList(Sets.newHashSet(FIRST), FIRST);
        activity.findViewById(R.id.fromText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText address = dialog.findViewById(R.id.printer);

        // Only three pairs, so the add button leaves the dialog open and the stored set unchanged.
        address.setText("12:34:56");
        dialog.findViewById(R.id.add).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(Sets.newHashSet(FIRST), Printers.printers.toSet());

        // SECOND in lower case. It is accepted, stored in upper case and made the default, and the
        // dialog closes.
        address.setText("ac:3f:a4:0a:0b:0c");
        dialog.findViewById(R.id.add).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Sets.newHashSet(FIRST, SECOND), Printers.printers.toSet());
        assertEquals(SECOND, Printers.defaultPrinter.toString());
        // Lets the list refresh it posted run before the new row's radio is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(radio(activity, SECOND).isChecked());
    }

    @Test
    public void scannedCodeAddsAValidPrinterOnly() throws Exception {
        // Starts from no printers and a null default.
        PrintersActivity activity = openList(Sets.newHashSet(), null);
        activity.findViewById(R.id.fromBarcode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The scanner dialog opens the camera and starts the preview straight away.
        Camera camera = camera(dialog);
        assertTrue(shadowOf(camera).isPreviewing());

        // A readable QR code whose text is not an address stops the preview but keeps the dialog
        // open and adds nothing.
        shadowOf(camera).invokePreviewCallback(frame(camera, "hello printer"));
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(Printers.printers.toSet().isEmpty());

        // Tapping the scanner view starts the preview again for another try.
        dialog.findViewById(R.id.barcodeScanner).performClick();
        shadowOf(camera).invokePreviewCallback(frame(camera, SECOND));
        assertFalse(dialog.isShowing());
        // A valid address closes the dialog and releases the camera, and the address is added and
        // made default.
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(Sets.newHashSet(SECOND), Printers.printers.toSet());
        assertEquals(SECOND, Printers.defaultPrinter.toString());
    }

    @Test
    public void removingTheDefaultPassesItToThePrinterLeft() {
        PrintersActivity activity = openList(Sets.newHashSet(FIRST, SECOND), FIRST);
        // Deletes the default printer through its row's confirmation dialog.
        answerYes(row(activity, FIRST));

        assertEquals(Sets.newHashSet(SECOND), Printers.printers.toSet());
        // The default passes to the one printer left, and the list shrinks to that single row.
        assertEquals(SECOND, Printers.defaultPrinter.toString());
        assertEquals(1, ((ListView) activity.findViewById(R.id.printers)).getChildCount());

        // Deleting the last printer empties the set.
        answerYes(row(activity, SECOND));
        assertTrue(Printers.printers.toSet().isEmpty());
        // With no printer left the default is cleared; either null or an empty string passes.
        assertTrue(Printers.defaultPrinter.toString() == null || Printers.defaultPrinter.toString().isEmpty());
    }

    /**
     * Clicks the row's delete button, confirms with the dialog's positive button, then idles so
     * the list refresh runs before the caller looks at it.
     */
    private static void answerYes(View row) {
        row.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The camera the dialog's scanner opened.
     */
    private static Camera camera(Dialog dialog) throws Exception {
        // Reads the dialog's private scanner field, then that object's private camera field, so
        // renaming either field breaks this helper.
        Field scanner = BarcodeScannerDialog.class.getDeclaredField("scanner");
        scanner.setAccessible(true);
        Object codeScanner = scanner.get(dialog);
        Field camera = codeScanner.getClass().getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(codeScanner);
    }

    /**
     * An NV21 preview frame at the camera's preview size showing a QR code of the text.
     */
    private static byte[] frame(Camera camera, String text) throws Exception {
        // The code is drawn at the camera's own preview size, so the frame has the dimensions the
        // scanner decodes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size luma plane followed by interleaved chroma at half that size. A
        // 640x480 preview, for example, needs 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 128 leaves the chroma bytes neutral, so the image has no colour; the luma
        // bytes are overwritten below.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luma 0 and light ones 255, row by row, in the first
                // width*height bytes; matrix.get takes x before y.
                frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }
}
