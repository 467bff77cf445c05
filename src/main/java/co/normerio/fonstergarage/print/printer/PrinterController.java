/*
 * Talks to a Zebra printer over an insecure Bluetooth connection addressed by MAC, either only
 * checking that it answers or sending a label's command data. Each public operation is handed to
 * AsyncUtil.doItAsync, prepares a Looper there, and reports progress through PrintCallback by way
 * of AsyncUtil.call. The connection is a static field shared by all instances. A controller reuses
 * a connection left open by an earlier one, and destroy closes it for all of them. printLabel
 * needs connect to have succeeded first. A send that fails on the connection leads to disconnect,
 * one reconnect and one retry.
 */
package co.normerio.fonstergarage.print.printer;

import android.os.Looper;

import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.printer.labels.DefaultLabelLayout;
import co.normerio.fonstergarage.print.printer.labels.LabelData;
import co.normerio.fonstergarage.print.utils.AsyncUtil;

import com.zebra.sdk.comm.BluetoothConnectionInsecure;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;

import io.sentry.Sentry;

public class PrinterController {

    /**
     * Shared by every controller. connect replaces it only when it is null or no longer connected.
     */
    private static Connection printerConnection;
    private final PrintCallback callback;
    private final String printerMacAddress;
    /**
     * Set after the first successful reconnect in printLabel. While true, a further connection
     * failure is reported instead of retried.
     */
    private boolean reconnected;

    public PrinterController(PrintCallback callback, String printerMacAddress) {
        this.callback = callback;
        this.printerMacAddress = printerMacAddress;
    }

    public static PrinterController printer(PrintCallback callback, String printerMacAddress) {
        return new PrinterController(callback, printerMacAddress);
    }

    /**
     * Opens and then closes the connection. The callback sees the connecting and connected
     * statuses, then success or an error, then onDisconnected from disconnect.
     */
    public void testConnection() {
        AsyncUtil.doItAsync(() -> {
            // Gives this thread a Looper, which the quitSafely and loop calls below need.
            Looper.prepare();
            connect();
            disconnect();
            // Quit first, so the loop hands on what is already queued and then returns.
            Looper.myLooper().quitSafely();
            Looper.loop();
        });
    }

    public void printFrame() {
        print(DefaultLabelLayout.getFrameLayout());
    }

    public void printWindow() {
        print(DefaultLabelLayout.getWindowLayout());
    }

    /**
     * If connect returns false it has already reported the error, so nothing is sent.
     */
    public void print(LabelData labelData) {
        AsyncUtil.doItAsync(() -> {
            Looper.prepare();
            if (connect()) {
                printLabel(labelData);
            }
            Looper.myLooper().quitSafely();
            Looper.loop();
        });
    }

    /**
     * Returns true when the shared connection is already open; in that case it reports success
     * without the connected status. Otherwise it opens a new connection and checks that the
     * printer answers. Any failure reports an error, closes the connection and returns false.
     */
    private boolean connect() {
        AsyncUtil.call(() -> callback.setPrintStatus(R.string.printer_connecting));
        if (printerConnection != null && printerConnection.isConnected()) {
            AsyncUtil.call(callback::onConnectionSuccess);
            return true;
        }
        printerConnection = new BluetoothConnectionInsecure(printerMacAddress);
        try {
            printerConnection.open();
        } catch (ConnectionException e) {
            AsyncUtil.call(() -> callback.onConnectionError(R.string.printer_connection_error));
            Sentry.captureException(e);
            e.printStackTrace();
            disconnect();
        }
        // Covers both an open that threw and an open that returned without connecting.
        if (!printerConnection.isConnected()) {
            return false;
        }
        try {
            AsyncUtil.call(() -> callback.setPrintStatus(R.string.printer_connected));
            ZebraPrinter printer = ZebraPrinterFactory.getInstance(printerConnection);
            // Querying the control language verifies that the printer answers
            printer.getPrinterControlLanguage();

            AsyncUtil.call(callback::onConnectionSuccess);
        } catch (Exception e) {
            AsyncUtil.call(() -> callback.onConnectionError(R.string.printer_checking_error));
            Sentry.captureException(e);
            e.printStackTrace();
            disconnect();
            return false;
        }
        return true;
    }

    /**
     * Builds the printer from the label's own language, so no query is made before sending. On
     * success the connection stays open for the next print, yet finally still reports
     * onDisconnected.
     */
    private void printLabel(LabelData labelData) {
        try {
            AsyncUtil.call(() -> callback.setPrintStatus(R.string.printer_printing));
            ZebraPrinter printer = ZebraPrinterFactory.getInstance(labelData.getLanguage(), printerConnection);
            printer.sendCommand(labelData.getData());
            AsyncUtil.call(callback::onPrintSuccess);
        } catch (ConnectionException e) {
            Sentry.captureException(e);
            e.printStackTrace();
            disconnect();
            // One reconnect and retry; a second failure is reported.
            if (reconnected) {
                AsyncUtil.call(() -> callback.onPrintError(e));
            } else if (connect()) {
                reconnected = true;
                printLabel(labelData);
            }
        } catch (Exception e) {
            AsyncUtil.call(() -> callback.onPrintError(e));
            Sentry.captureException(e);
            e.printStackTrace();
        } finally {
            AsyncUtil.call(callback::onDisconnected);
        }
    }

    /**
     * Waits 500 ms, then closes the connection but leaves the field set; connect decides reuse
     * through isConnected. onDisconnected is reported even when there was no connection or close
     * threw.
     */
    public void disconnect() {
        try {
            if (printerConnection != null) {
                Thread.sleep(500);
                printerConnection.close();
            }
        } catch (Exception e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
        AsyncUtil.call(callback::onDisconnected);
    }

    /**
     * Closes and clears the shared connection without calling any callback. If close throws, the
     * field stays set.
     */
    public static void destroy() {
        try {
            if (printerConnection != null) {
                printerConnection.close();
            }
            printerConnection = null;
        } catch (Exception e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
    }

    /**
     * Every method is invoked through AsyncUtil.call. PrintingDialog dismisses itself on
     * onDisconnected.
     */
    public interface PrintCallback {
        void setPrintStatus(int statusMessageId);

        void onConnectionSuccess();

        void onConnectionError(int errorResId);

        void onPrintSuccess();

        void onPrintError(Exception e);

        void onDisconnected();
    }

}
