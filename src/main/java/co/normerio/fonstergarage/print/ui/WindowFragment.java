/*
 * Form screen for window details, with each widget mapped to a PrintData entry. It has a window
 * count picker, inside and outside checkboxes for energy glass, sound glass and three painting
 * options, two free-text fields, and a blinds choice of three buttons. setData pushes the stored
 * values into the widgets, and listeners save user changes back; the picker and text fields wait
 * for the first onStart. The three blinds buttons share setBlinds, which keeps a single stored
 * label. When resumed inside MainActivity, it calls the activity's setWindow.
 */
package co.normerio.fonstergarage.print.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import co.normerio.fonstergarage.print.MainActivity;
import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.databinding.FragmentWindowBinding;
import co.normerio.fonstergarage.print.printer.enums.BlindsData;
import co.normerio.fonstergarage.print.printer.enums.PrintData;
import co.normerio.fonstergarage.print.printer.interfaces.SimpleTextWatcher;

public class WindowFragment extends AbstractFragment<FragmentWindowBinding> {

    public WindowFragment() {
        super(R.layout.fragment_window);
    }

    @Override
    protected FragmentWindowBinding createBinding(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentWindowBinding.inflate(inflater, container, false);
    }

    @Override
    protected void setControls() {
        binding.window.setWrapSelectorWheel(true);
        // Uses the same 1 to 1,000,000 wrapping range as the frame picker.
        binding.window.setMinValue(1);
        binding.window.setMaxValue(1_000_000);
    }

    @Override
    protected void setListeners() {
        binding.window.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (!started)
                return;

            PrintData.window.saveValue(getContext(), newVal);
        });

        binding.energyGlassInside.setOnCheckedChangeListener((checkBox, value) -> {
            // Checkbox listeners have no started check. Each check change, whether from the user
            // or from setData, is restyled and saved at once through saveInside or saveOutside.
            changeCheckboxColor(checkBox, value);

            PrintData.windowEnergyGlassInside.saveInside(getContext(), value);
        });

        binding.energyGlassOutside.setOnCheckedChangeListener((checkBox, value) -> {
            changeCheckboxColor(checkBox, value);

            PrintData.windowEnergyGlassOutside.saveOutside(getContext(), value);
        });

        binding.soundGlassInside.setOnCheckedChangeListener((checkBox, value) -> {
            changeCheckboxColor(checkBox, value);

            PrintData.windowSoundGlassInside.saveInside(getContext(), value);
        });

        binding.soundGlassOutside.setOnCheckedChangeListener((checkBox, value) -> {
            changeCheckboxColor(checkBox, value);

            PrintData.windowSoundGlassOutside.saveOutside(getContext(), value);
        });

        binding.paintingInside.setOnCheckedChangeListener((checkBox, value) -> {
            changeCheckboxColor(checkBox, value);

            PrintData.windowPaintingInside.saveInside(getContext(), value);
        });

        binding.paintingOutside.setOnCheckedChangeListener((checkBox, value) -> {
            changeCheckboxColor(checkBox, value);

            PrintData.windowPaintingOutside.saveOutside(getContext(), value);
        });

        binding.paintingBetweenInside.setOnCheckedChangeListener((checkBox, value) -> {
            changeCheckboxColor(checkBox, value);

            PrintData.windowPaintingBetweenInside.saveInside(getContext(), value);
        });

        binding.paintingBetweenOutside.setOnCheckedChangeListener((checkBox, value) -> {
            changeCheckboxColor(checkBox, value);

            PrintData.windowPaintingBetweenOutside.saveOutside(getContext(), value);
        });

        binding.specialPainting.addTextChangedListener((SimpleTextWatcher) s -> {
            // The guard keeps setText calls from setData before onStart from saving the initial
            // fill back.
            if (!started)
                return;

            PrintData.windowSpecialPainting.saveValue(getContext(), s);
        });

        binding.others.addTextChangedListener((SimpleTextWatcher) s -> {
            if (!started)
                return;

            PrintData.windowOthers.saveValue(getContext(), s);
        });

        // All three blinds buttons go to setBlinds, which tells them apart by the button id.
        binding.yesBlinds.setOnCheckedChangeListener(this::setBlinds);
        binding.noBlinds.setOnCheckedChangeListener(this::setBlinds);
        binding.newBlinds.setOnCheckedChangeListener(this::setBlinds);
    }

    @Override
    protected void setData() {
        binding.window.setValue(PrintData.window.toInt());

        binding.energyGlassInside.setChecked(PrintData.windowEnergyGlassInside.toBoolean());
        binding.energyGlassOutside.setChecked(PrintData.windowEnergyGlassOutside.toBoolean());
        binding.soundGlassInside.setChecked(PrintData.windowSoundGlassInside.toBoolean());
        binding.soundGlassOutside.setChecked(PrintData.windowSoundGlassOutside.toBoolean());

        binding.paintingInside.setChecked(PrintData.windowPaintingInside.toBoolean());
        binding.paintingOutside.setChecked(PrintData.windowPaintingOutside.toBoolean());
        binding.paintingBetweenInside.setChecked(PrintData.windowPaintingBetweenInside.toBoolean());
        binding.paintingBetweenOutside.setChecked(PrintData.windowPaintingBetweenOutside.toBoolean());

        binding.specialPainting.setText(PrintData.windowSpecialPainting.toString());

        // The blinds group is handed whole to BlindsData.setChecked instead of setting each button
        // here.
        BlindsData.setChecked(binding.blinds);

        binding.others.setText(PrintData.windowOthers.toString());
    }

    /**
     * When the choice moves, one button unchecks and another checks. A checked button saves its
     * label. An unchecked one clears the value only if BlindsData.equal matches its id with the
     * stored value, so it does not wipe a label another button has just saved. Example: the stored
     * value is the yes label and the user picks no. No saves its label; yes then unchecks, gets no
     * match and leaves the value. In the reverse order, yes clears to null first and no then
     * saves, so both orders end on the no label.
     */
    private void setBlinds(@NotNull final CompoundButton radioButton, final boolean value) {
        changeCheckboxColor(radioButton, value);

        if (value)
            PrintData.windowBlinds.saveValue(getContext(), BlindsData.getLabel(radioButton.getId()));
        else if (BlindsData.equal(radioButton.getId(), PrintData.windowBlinds.toString()))
            PrintData.windowBlinds.saveValue(getContext(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // As on the other screens, setWindow is called only when the host is a MainActivity.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setWindow();
    }
}
