/*
 * Keeps the selected default printer and the list of known printers as strings in the same
 * "PrintData" preference file as PrintData, keyed by constant name. The printer list is stored as
 * one comma-joined string and split back by toSet. init loads both values and notifies
 * default-printer listeners. After that, only saving a set notifies again, and only for
 * defaultPrinter, because notifiesListeners is true only for that constant.
 */
package co.normerio.fonstergarage.print.printer.enums;

import android.content.Context;
import android.content.SharedPreferences;

import co.normerio.fonstergarage.print.printer.interfaces.DefaultPrinterChanged;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public enum Printers {
    defaultPrinter(true),
    printers(false);

    private static final Set<DefaultPrinterChanged> defaultPrinterChangedListeners = new LinkedHashSet<>();

    /**
     * An empty string means nothing is stored; value is never null after getValue, since the
     * fallback there is "".
     */
    private String value = "";
    private final boolean notifiesListeners;

    Printers(boolean notifiesListeners) {
        this.notifiesListeners = notifiesListeners;
    }

    public static void init(Context context) {
        SharedPreferences sharedPreferences = getPrefs(context);
        for (Printers printer : values()) {
            printer.getValue(sharedPreferences);
        }
        callDefaultPrinterChanged();
    }

    public static void addDefaultPrinterChangedListener(DefaultPrinterChanged listener) {
        defaultPrinterChangedListeners.add(listener);
    }

    public static void removeDefaultPrinterChangedListener(DefaultPrinterChanged listener) {
        defaultPrinterChangedListeners.remove(listener);
    }

    private static void callDefaultPrinterChanged() {
        if (!defaultPrinterChangedListeners.isEmpty()) {
            for (DefaultPrinterChanged listener : Sets.newHashSet(defaultPrinterChangedListeners)) {
                if (listener != null) {
                    listener.onDefaultPrinterChanged();
                }
            }
        }
    }

    /**
     * Joins in the set's iteration order, so {"A","B"} may become "A,B". An empty set gives "",
     * which removes the key. Names containing a comma would split into several entries when read
     * back.
     */
    public void saveValue(Context context, Set<String> value) {
        this.value = Joiner.on(",").join(value);
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (Strings.isNullOrEmpty(this.value)) {
            editor.remove(name());
            this.value = "";
        } else {
            editor.putString(name(), this.value);
        }
        editor.apply();
        if (notifiesListeners) {
            callDefaultPrinterChanged();
        }
    }

    /**
     * Unlike the set overload, this never notifies listeners, even for defaultPrinter.
     */
    public void saveValue(Context context, String value) {
        this.value = value;
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (Strings.isNullOrEmpty(this.value)) {
            editor.remove(name());
        } else {
            editor.putString(name(), this.value);
        }
        editor.apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("PrintData", Context.MODE_PRIVATE);
    }

    private String getValue(SharedPreferences sharedPreferences) {
        return this.value = sharedPreferences.getString(name(), "");
    }

    /**
     * Returns a new mutable set on each call, so callers may change it without touching value.
     * split drops trailing empty strings, so "A," gives {"A"}.
     */
    public Set<String> toSet() {
        if (Strings.isNullOrEmpty(this.value)) {
            return new HashSet<>();
        } else {
            return Sets.newHashSet(this.value.split(","));
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
