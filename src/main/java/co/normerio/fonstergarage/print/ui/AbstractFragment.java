/*
 * Base for the print form screens. It inflates a view binding, lets the subclass set up its
 * widgets and attach listeners, then fills the widgets from PrintData. It keeps them in step with
 * PrintData changes. The three subclass hooks run in that fixed order when the view is created.
 * setData runs again on onStart and on each PrintData change notification. Registration with
 * PrintData covers only the resumed span, from onResume to onPause.
 */
package co.normerio.fonstergarage.print.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.printer.enums.PrintData;
import co.normerio.fonstergarage.print.printer.interfaces.PrintDataChanged;

public abstract class AbstractFragment<T extends ViewBinding> extends Fragment implements PrintDataChanged {
    protected T binding;
    /**
     * Set true on the first onStart and never reset. Subclass listeners check it so that edits
     * caused by the setData call in onCreateView are not saved back.
     */
    protected boolean started = false;

    protected AbstractFragment(int resLayout) {
        super(resLayout);
    }

    @Override
    public void onPrintDataChanged() {
        setData();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        View rootView = binding.getRoot();

        setControls();
        setListeners();
        setData();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        setData();
    }

    @Override
    public void onResume() {
        super.onResume();
        PrintData.addPrintDataChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PrintData.removePrintDataChangedListener(this);
    }

    protected void changeCheckboxColor(@NotNull final CompoundButton checkBox, final boolean value) {
        checkBox.setTypeface(null, value ? Typeface.BOLD : Typeface.NORMAL);
        checkBox.setTextColor(getResources().getColor(value ? R.color.colorPrimary : android.R.color.tab_indicator_text));
    }

    protected abstract T createBinding(@NotNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void setControls();

    protected abstract void setListeners();

    protected abstract void setData();
}
