/*
 * Reduces TextWatcher to a single abstract method that receives the new text as a String. The
 * before and after callbacks do nothing, so an implementation can be written as a lambda.
 */
package co.normerio.fonstergarage.print.printer.interfaces;

import android.text.Editable;
import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {

    void onTextChanged(String text);

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void afterTextChanged(Editable s) {
    }

}
