/*
 * Progress dialog that starts a PrinterController for the stored default printer once it is
 * created, and acts as its callback. A null isFrame tests the connection, true prints the frame
 * label and false prints the window label. Status callbacks change the message, outcome callbacks
 * only store text, and onDisconnected dismisses the dialog and shows that text.
 */
package co.normerio.fonstergarage.print.printer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.printer.enums.Printers;
import co.normerio.fonstergarage.print.utils.ToastUtil;

public class PrintingDialog extends ProgressDialog implements PrinterController.PrintCallback {

    private final Boolean isFrame;
    /**
     * Holds the latest outcome text and stays null until an outcome callback arrives.
     */
    private String toastInfo;

    public PrintingDialog(Context context) {
        // With no flag given, the dialog only tests the connection.
        this(context, null);
    }

    public PrintingDialog(Context context, Boolean isFrame) {
        super(context);
        setCanceledOnTouchOutside(false);
        this.isFrame = isFrame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrinterController printerController = PrinterController.printer(this, Printers.defaultPrinter.toString());
        if (isFrame == null) printerController.testConnection();
        else if (isFrame) printerController.printFrame();
        else printerController.printWindow();
    }

    @Override
    public void setPrintStatus(int statusMessageId) {
        setMessage(getContext().getString(statusMessageId));
    }

    @Override
    public void onConnectionSuccess() {
        toastInfo = getContext().getString(R.string.printer_connection_success);
    }

    @Override
    public void onConnectionError(int errorResId) {
        toastInfo = getContext().getString(errorResId);
    }

    @Override
    public void onPrintSuccess() {
        toastInfo = getContext().getString(R.string.printer_print_success);
    }

    @Override
    public void onPrintError(Exception e) {
        // The error text is the exception message appended after the printing-error string.
        toastInfo = getContext().getString(R.string.printer_printing_error) + ": " + e.getMessage();
    }

    @Override
    public void onDisconnected() {
        // Shows whichever outcome was stored last. A connection success followed by a print
        // success shows the print success.
        dismiss();
        ToastUtil.showLong(getContext(), toastInfo);
    }

}
