/*
 * Holds the form fields of one print job as enum constants, each with a mutable value mirrored in
 * the "PrintData" shared preferences under its constant name. init loads every value and then
 * notifies the registered listeners. The save methods update the value and write or remove the
 * preference, but they notify no one. Label layouts read the values through toString, toInt and
 * toBoolean, and the values and listener set are static state shared by the whole process.
 */
package co.normerio.fonstergarage.print.printer.enums;

import android.content.Context;
import android.content.SharedPreferences;

import co.normerio.fonstergarage.print.printer.interfaces.PrintDataChanged;

import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.Set;

public enum PrintData {
    projectName(""),
    address(""),
    floor("0"),
    flat(""),
    frame("1"),
    window("1"),
    framePaintingInside(""),
    framePaintingOutside(""),
    frameSpecialPainting(""),
    frameOthers(""),
    windowEnergyGlassInside(""),
    windowEnergyGlassOutside(""),
    windowSoundGlassInside(""),
    windowSoundGlassOutside(""),
    windowPaintingInside(""),
    windowPaintingOutside(""),
    windowPaintingBetweenInside(""),
    windowPaintingBetweenOutside(""),
    windowSpecialPainting(""),
    windowBlinds("no"),
    windowOthers("");


    private static final String INSIDE = "inside";
    private static final String OUTSIDE = "outside";

    /**
     * The set keeps insertion order and holds no duplicates, so adding the same listener twice
     * registers it once.
     */
    private static final Set<PrintDataChanged> printDataChangedListeners = new LinkedHashSet<>();

    private final String defaultValue;
    private String value;

    /**
     * value starts at the default, so reads made before init see the default.
     */
    PrintData(String defaultValue) {
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public static void init(Context context) {
        SharedPreferences sharedPreferences = getPrefs(context);
        for (PrintData printData : values()) {
            // Called for its side effect of assigning value; a missing key yields the default.
            printData.getValue(sharedPreferences);
        }
        callPrintDataChanged();
    }

    public static void addPrintDataChangedListener(PrintDataChanged listener) {
        printDataChangedListeners.add(listener);
    }

    public static void removePrintDataChangedListener(PrintDataChanged listener) {
        printDataChangedListeners.remove(listener);
    }

    private static void callPrintDataChanged() {
        if (!printDataChangedListeners.isEmpty()) {
            // Iterates a copy so a listener may add or remove listeners during its callback. The
            // copy is a HashSet, so calls need not follow registration order.
            for (PrintDataChanged listener : Sets.newHashSet(printDataChangedListeners)) {
                if (listener != null) {
                    listener.onPrintDataChanged();
                }
            }
        }
    }

    public void saveValue(Context context, int value) {
        saveValue(context, Integer.toString(value));
    }

    /**
     * Checked stores "inside". Unchecked passes an empty string, which removes the key and
     * restores the default.
     */
    public void saveInside(Context context, boolean isChecked) {
        saveValue(context, isChecked ? INSIDE : "");
    }

    public void saveOutside(Context context, boolean isChecked) {
        saveValue(context, isChecked ? OUTSIDE : "");
    }

    /**
     * An empty or null value is never stored: the key is removed and value reverts to the default.
     * For example, saving "" to floor makes it "0" again. apply writes asynchronously.
     */
    public void saveValue(Context context, String value) {
        this.value = value;
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (Strings.isNullOrEmpty(value)) {
            editor.remove(name());
            this.value = defaultValue;
        } else {
            editor.putString(name(), value);
        }
        editor.apply();
    }

    private String getValue(SharedPreferences sharedPreferences) {
        return this.value = sharedPreferences.getString(name(), defaultValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("PrintData", Context.MODE_PRIVATE);
    }

    /**
     * Non-numeric text such as "2a" yields 0, as does an empty value.
     */
    public int toInt() {
        if (Strings.isNullOrEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            //nothing to do
        }
        return 0;
    }

    /**
     * True for any non-empty value, whatever its text.
     */
    public boolean toBoolean() {
        return !Strings.isNullOrEmpty(this.value);
    }

    @Override
    public String toString() {
        return value;
    }
}
