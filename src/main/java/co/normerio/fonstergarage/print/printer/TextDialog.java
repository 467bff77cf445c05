/*
 * Asks for a printer address typed by hand. Add passes the text to the callback and closes the
 * dialog only when ValidationUtil accepts it as a MAC address. Otherwise it shows the rejected
 * text in a long toast and stays open. Cancel closes without calling back.
 */
package co.normerio.fonstergarage.print.printer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.databinding.FragmentTextBinding;
import co.normerio.fonstergarage.print.printer.interfaces.SimpleResultCallback;
import co.normerio.fonstergarage.print.utils.ToastUtil;
import co.normerio.fonstergarage.print.utils.ValidationUtil;

public class TextDialog extends Dialog {

    private final SimpleResultCallback<String> callback;

    public TextDialog(Context context, SimpleResultCallback<String> callback) {
        super(context);
        this.callback = callback;
        // A touch outside the dialog does not close it, so only Cancel or an accepted address
        // does.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTextBinding binding = FragmentTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.add_printer);
        getWindow().setBackgroundDrawableResource(android.R.color.background_light);
        binding.cancel.setOnClickListener(view -> dismiss());
        binding.add.setOnClickListener(view -> {
            if (ValidationUtil.isMacAddressValid(binding.printer.getText().toString())) {
                // The text is passed as typed. The receiver does the upper-casing.
                callback.call(binding.printer.getText().toString());
                dismiss();
            } else {
                ToastUtil.showLong(getContext(), getContext().getString(R.string.printer_address_invalid) + ": " + binding.printer.getText());
            }
        });
    }

}
