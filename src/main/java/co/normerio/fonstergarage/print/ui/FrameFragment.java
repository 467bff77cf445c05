/*
 * Form screen for frame details, with each widget bound to a PrintData entry: a frame count
 * picker, inside and outside painting checkboxes, and two free-text fields. setData copies the
 * stored values into the widgets, and the listeners save user edits back. Picker and text changes
 * are saved only after the first onStart. When resumed inside MainActivity, it also calls the
 * activity's setFrame.
 */
package co.normerio.fonstergarage.print.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import co.normerio.fonstergarage.print.MainActivity;
import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.databinding.FragmentFrameBinding;
import co.normerio.fonstergarage.print.printer.enums.PrintData;
import co.normerio.fonstergarage.print.printer.interfaces.SimpleTextWatcher;

public class FrameFragment extends AbstractFragment<FragmentFrameBinding> {

    public FrameFragment() {
        super(R.layout.fragment_frame);
    }

    @Override
    protected FragmentFrameBinding createBinding(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentFrameBinding.inflate(inflater, container, false);
    }

    @Override
    protected void setControls() {
        // The picker accepts 1 to 1,000,000 and wraps from the maximum back to 1 when scrolled
        // past the end.
        binding.frame.setWrapSelectorWheel(true);
        binding.frame.setMinValue(1);
        binding.frame.setMaxValue(1_000_000);
    }

    @Override
    protected void setListeners() {
        binding.frame.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (!started)
                return;

            PrintData.frame.saveValue(getContext(), newVal);
        });

        binding.paintingInside.setOnCheckedChangeListener((checkBox, value) -> {
            // Restyles on every check change, including changes made by setData, so the bold
            // primary style follows the checkbox state.
            changeCheckboxColor(checkBox, value);

            PrintData.framePaintingInside.saveInside(getContext(), value);
        });

        binding.paintingOutside.setOnCheckedChangeListener((checkBox, value) -> {
            changeCheckboxColor(checkBox, value);

            PrintData.framePaintingOutside.saveOutside(getContext(), value);
        });

        binding.specialPainting.addTextChangedListener((SimpleTextWatcher) s -> {
            // setText in setData fires this watcher too. The guard keeps the initial fill from
            // onCreateView from being written back before onStart.
            if (!started)
                return;

            PrintData.frameSpecialPainting.saveValue(getContext(), s);
        });

        binding.others.addTextChangedListener((SimpleTextWatcher) s -> {
            if (!started)
                return;

            PrintData.frameOthers.saveValue(getContext(), s);
        });
    }

    @Override
    protected void setData() {
        binding.frame.setValue(PrintData.frame.toInt());

        binding.paintingInside.setChecked(PrintData.framePaintingInside.toBoolean());
        binding.paintingOutside.setChecked(PrintData.framePaintingOutside.toBoolean());

        binding.specialPainting.setText(PrintData.frameSpecialPainting.toString());

        binding.others.setText(PrintData.frameOthers.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check guards the cast and skips a null or non-MainActivity host, so
        // setFrame is only called on a MainActivity.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setFrame();
    }
}
