/*
 * Runs whole print jobs from MainActivity. setUp stores print data and creates the socket for the
 * printer's address. The print button, or a PrintingDialog shown directly, starts the job, and the
 * bytes it writes to the socket are collected until the dialog closes. Any printer reply is queued
 * on the socket's input feeder before the job starts. Each test then checks the text sent and the
 * result message the dialog kept, and some also check that the job's thread has ended.
 */
package co.normerio.fonstergarage.print.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.normerio.fonstergarage.print.MainActivity;
import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.printer.enums.PrintData;
import co.normerio.fonstergarage.print.printer.enums.Printers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Printing from MainActivity's print button over Robolectric's Bluetooth socket, which
 * stands in for the printer.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    /**
     * The default printer is saved as the same address the socket in setUp is created for.
     */
    private static final String MAC = "AC:3F:A4:01:02:03";
    /**
     * The language query each connected job sends first, line ending included; every non-empty
     * output below begins with it.
     */
    private static final String QUERY = "! U1 getvar \"device.languages\"\r\n";

    private Application app;
    private ActivityController<MainActivity> controller;
    /**
     * Kept so the test can queue printer replies on it and read what the job writes to it.
     */
    private BluetoothSocket socket;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Calls PrinterController.destroy() and resets Robolectric's device registry, so each test
        // starts from the same Bluetooth state.
        PrinterController.destroy();
        ShadowBluetoothDevice.reset();
        socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // These values feed the label checks below: project name, frame 12, window 3, both
        // painting sides and "New" blinds.
        PrintData.init(app);
        PrintData.projectName.saveValue(app, "Villa Ek");
        PrintData.frame.saveValue(app, 12);
        PrintData.window.saveValue(app, 3);
        PrintData.framePaintingInside.saveInside(app, true);
        PrintData.framePaintingOutside.saveOutside(app, true);
        PrintData.windowBlinds.saveValue(app, "New");
    }

    @After
    public void tearDown() {
        // Destroys the activity only if a test built one.
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainActivity start(String defaultPrinter, int page) {
        // A null default means no printer is chosen, which the no-default test relies on.
        Printers.defaultPrinter.saveValue(app, defaultPrinter);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).setSelectedItemId(page);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void printerAnswers(String answer) throws IOException {
        // Bytes written to the feeder become what the job reads from the socket as the printer's
        // reply.
        shadowOf(socket).getInputStreamFeeder().write(answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper and drains what reaches the printer until the dialog closes.
     */
    private String runUntilClosed(Dialog dialog) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        // A 20-second cap makes a job that never closes its dialog fail the test instead of
        // hanging it.
        long deadline = System.currentTimeMillis() + 20_000;
        do {
            // Sleeping lets the job's own thread run; idling the main looper then delivers what it
            // posted to the UI thread, and everything written so far is drained.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            while (sink.available() > 0) printed.write(sink.read());
        } while (dialog.isShowing() && System.currentTimeMillis() < deadline);
        // Reached with the dialog still open only when the deadline passed.
        assertFalse("the dialog closes", dialog.isShowing());
        return printed.toString(StandardCharsets.UTF_8.name());
    }

    private static String resultText(PrintingDialog dialog) throws Exception {
        // Reads the private message the dialog keeps for its result toast.
        Field field = PrintingDialog.class.getDeclaredField("toastInfo");
        field.setAccessible(true);
        return (String) field.get(dialog);
    }

    /**
     * The job's thread ends once the dialog has closed, instead of waiting in its looper for good.
     */
    private static void assertWorkerEnds() throws InterruptedException {
        // Waits up to 5 seconds for the thread to finish.
        long deadline = System.currentTimeMillis() + 5_000;
        while (workerAlive() && System.currentTimeMillis() < deadline) Thread.sleep(20);
        assertFalse("the printer thread ends", workerAlive());
    }

    private static boolean workerAlive() {
        // Any live thread with a PrinterController frame anywhere on its stack counts, so a thread
        // parked in a looper that PrinterController entered still shows up.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(PrinterController.class.getName())));
    }

    private PrintingDialog pressPrint(MainActivity activity) {
        activity.findViewById(R.id.print_button).performClick();
        // Null when the press opened no dialog.
        return (PrintingDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void printButtonOnFramePageSendsTheFrameLabel() throws Exception {
        // The printer's reply to the language query.
        printerAnswers("\"line_print\"");
        PrintingDialog dialog = pressPrint(start(MAC, R.id.navigation_frame));

        String printed = runUntilClosed(dialog);
        // The frame label's header gives a height of 820. The whole output is passed as the
        // message, so a failure shows what was sent.
        assertTrue(printed, printed.startsWith(QUERY + "! 0 200 200 820 1\r\nCENTER\r\nT 5 3 0 0 Egenkontroll\r\nLEFT\r\n"));
        // Field names are padded to a fixed column before the value.
        assertTrue(printed.contains("T 7 1 10 100 Objekt:           Villa Ek\r\n"));
        assertTrue(printed.contains("Karm:             K 12\r\n"));
        // Both painting sides ticked in setUp are joined with ", ".
        assertTrue(printed.contains("Mala:             inside, outside\r\n"));
        assertTrue(printed.endsWith("PRINT\r\n"));
        assertEquals("Label printed", resultText(dialog));
        assertEquals("Label printed", ShadowToast.getTextOfLatestToast());
        // The worker thread must be gone once the dialog has closed.
        assertWorkerEnds();
    }

    @Test
    public void printButtonOnWindowPageSendsTheWindowLabel() throws Exception {
        // With a reply of "zpl" the job still sends the same line-print style commands, as the
        // header check shows.
        printerAnswers("\"zpl\"");
        PrintingDialog dialog = pressPrint(start(MAC, R.id.navigation_window));

        String printed = runUntilClosed(dialog);
        // The window label's header gives a height of 1070.
        assertTrue(printed, printed.startsWith(QUERY + "! 0 200 200 1070 1\r\n"));
        // Frame 12 and window 3 share one line as "K 12" and "B 3".
        assertTrue(printed.contains("Bage:             K 12     B 3\r\n"));
        assertTrue(printed.contains("Persienn:         New\r\n"));
        assertTrue(printed.endsWith("PRINT\r\n"));
    }

    @Test
    public void printButtonWithoutDefaultPrinterOpensThePrinterList() {
        MainActivity activity = start(null, R.id.navigation_frame);
        // Without a default printer no dialog appears; the printer list is opened instead.
        assertNull(pressPrint(activity));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintersActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void failingLinkEndsInTheConnectionErrorAndPrintsNothing() throws Exception {
        // The shadow socket refuses to connect once closed.
        socket.close();
        // The closed socket makes the job fail before it sends anything, not even the query.
        PrintingDialog dialog = pressPrint(start(MAC, R.id.navigation_frame));

        assertEquals("", runUntilClosed(dialog));
        assertEquals("Could not connect to the printer", resultText(dialog));
    }

    @Test
    public void testConnectionAsksThePrinterAndPrintsNothing() throws Exception {
        printerAnswers("\"line_print\"");
        // Shown directly on the Info page rather than through the print button. This run sends the
        // query alone, prints no label and leaves the socket disconnected.
        PrintingDialog dialog = new PrintingDialog(start(MAC, R.id.navigation_info));
        dialog.show();

        assertEquals(QUERY, runUntilClosed(dialog));
        assertEquals("Printer connection works", resultText(dialog));
        assertFalse(socket.isConnected());
        assertWorkerEnds();
    }

    @Test
    public void silentPrinterEndsInTheCheckingError() throws Exception {
        // No reply is queued, so the query goes unanswered and the dialog closes with the checking
        // error.
        PrintingDialog dialog = new PrintingDialog(start(MAC, R.id.navigation_info));
        dialog.show();

        assertEquals(QUERY, runUntilClosed(dialog));
        assertEquals("The printer does not answer", resultText(dialog));
    }
}
