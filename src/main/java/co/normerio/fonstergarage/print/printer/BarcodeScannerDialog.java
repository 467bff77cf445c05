/*
 * Shows a camera preview that decodes codes and, only when ValidationUtil accepts the decoded text
 * as a MAC address, hands that text to the callback and closes itself. Rejected text is shown back
 * in a long toast, and the dialog stays open. The CodeScanner is created in onCreate and released
 * in dismiss.
 */
package co.normerio.fonstergarage.print.printer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.databinding.FragmentBarcodeScanBinding;
import co.normerio.fonstergarage.print.printer.interfaces.SimpleResultCallback;
import co.normerio.fonstergarage.print.utils.AsyncUtil;
import co.normerio.fonstergarage.print.utils.ToastUtil;
import co.normerio.fonstergarage.print.utils.ValidationUtil;

import com.budiyev.android.codescanner.CodeScanner;

public class BarcodeScannerDialog extends Dialog {

    /**
     * Receives the accepted address text. PrintersActivity upper-cases and stores it.
     */
    private final SimpleResultCallback<String> callback;
    private CodeScanner scanner;

    public BarcodeScannerDialog(Context context, SimpleResultCallback<String> callback) {
        super(context);
        this.callback = callback;
        // A touch outside the dialog does not close it, so it closes only through dismiss.
        setCanceledOnTouchOutside(false);
        // Android requires window features to be requested before setContentView, so this is done
        // in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentBarcodeScanBinding binding = FragmentBarcodeScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        scanner = new CodeScanner(getContext(), binding.barcodeScanner);
        // Both outcomes are passed to AsyncUtil.call rather than run directly in the decode
        // callback.
        scanner.setDecodeCallback(result -> {
            if (ValidationUtil.isMacAddressValid(result.getText())) {
                AsyncUtil.call(() -> {
                    callback.call(result.getText());
                    // Called after the callback, so dismiss also releases the scanner.
                    dismiss();
                });
            } else {
                AsyncUtil.call(() -> ToastUtil.showLong(getContext(), getContext().getString(R.string.printer_address_invalid) + ": " + result.getText()));
            }
        });
        scanner.startPreview();
        // Tapping the preview starts it again, for example after a rejected code, so the user can
        // scan once more.
        binding.barcodeScanner.setOnClickListener(view -> scanner.startPreview());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the camera after the dialog is gone, on every dismiss path.
        scanner.releaseResources();
    }

}
