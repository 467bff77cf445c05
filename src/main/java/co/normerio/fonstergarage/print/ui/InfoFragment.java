/*
 * Form screen for project info, with project name, address, floor and flat each bound to a
 * PrintData entry. setData copies the stored values into the widgets, and the listeners save edits
 * back, but only once the first onStart has set started. When resumed inside MainActivity, it
 * calls the activity's setInfo.
 */
package co.normerio.fonstergarage.print.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import co.normerio.fonstergarage.print.MainActivity;
import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.databinding.FragmentInfoBinding;
import co.normerio.fonstergarage.print.printer.enums.PrintData;
import co.normerio.fonstergarage.print.printer.interfaces.SimpleTextWatcher;

public class InfoFragment extends AbstractFragment<FragmentInfoBinding> {

    public InfoFragment() {
        super(R.layout.fragment_info);
    }

    @Override
    protected FragmentInfoBinding createBinding(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentInfoBinding.inflate(inflater, container, false);
    }

    @Override
    protected void setControls() {
        binding.floor.setWrapSelectorWheel(true);
        // The floor range starts at 0, unlike the count pickers on the other screens, which start
        // at 1. The maximum is 10,000.
        binding.floor.setMinValue(0);
        binding.floor.setMaxValue(10_000);
    }

    @Override
    protected void setListeners() {
        binding.floor.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (!started)
                return;

            PrintData.floor.saveValue(getContext(), newVal);
        });

        binding.projectName.addTextChangedListener((SimpleTextWatcher) s -> {
            // Text set by setData before onStart fires this watcher as well. The guard stops that
            // initial fill from being saved.
            if (!started)
                return;

            PrintData.projectName.saveValue(getContext(), s);
        });

        binding.address.addTextChangedListener((SimpleTextWatcher) s -> {
            if (!started)
                return;

            PrintData.address.saveValue(getContext(), s);
        });

        binding.flat.addTextChangedListener((SimpleTextWatcher) s -> {
            if (!started)
                return;

            PrintData.flat.saveValue(getContext(), s);
        });
    }

    @Override
    protected void setData() {
        binding.projectName.setText(PrintData.projectName.toString());
        binding.address.setText(PrintData.address.toString());
        binding.floor.setValue(PrintData.floor.toInt());
        binding.flat.setText(PrintData.flat.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // instanceof also rejects a null activity, so the cast and the setInfo call only happen
        // while attached to a MainActivity.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setInfo();
    }
}
