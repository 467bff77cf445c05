/*
 * Maps each blinds radio button id to the label stored in PrintData.windowBlinds. This lets the
 * stored text restore the checked button, and lets ids and labels be compared in any mix. Both
 * lookups scan values() linearly and return null when nothing matches.
 */
package co.normerio.fonstergarage.print.printer.enums;

import android.widget.RadioGroup;

import co.normerio.fonstergarage.print.R;

import java.util.Objects;

public enum BlindsData {

    throwBlinds(R.id.yes_blinds, "Yes"),
    noBlinds(R.id.no_blinds, "No"),
    newBlinds(R.id.new_blinds, "New");

    private final int id;
    private final String label;

    BlindsData(int id, String label) {
        this.id = id;
        this.label = label;
    }

    /**
     * Any stored value that equals no label exactly leaves the no_blinds button checked, because
     * the label match is case-sensitive.
     */
    public static void setChecked(RadioGroup view) {
        BlindsData blindsData = get(PrintData.windowBlinds.toString());
        if (blindsData == null) {
            view.check(R.id.no_blinds);
        } else {
            view.check(blindsData.id);
        }
    }

    /**
     * Unknown ids fall back to "No", the noBlinds label.
     */
    public static String getLabel(int id) {
        BlindsData blindsData = get(id);
        if (blindsData == null) {
            return "No";
        }
        return blindsData.label;
    }

    /**
     * Both sides are resolved to constants before comparing, so two unmatched inputs both become
     * null and compare equal.
     */
    public static boolean equal(String label, String otherLabel) {
        return Objects.equals(get(label), get(otherLabel));
    }

    public static boolean equal(int id, int otherId) {
        return Objects.equals(get(id), get(otherId));
    }

    public static boolean equal(String label, int id) {
        return Objects.equals(get(label), get(id));
    }

    public static boolean equal(int id, String label) {
        return Objects.equals(get(id), get(label));
    }


    private static BlindsData get(int id) {
        for (BlindsData blindsData : values()) {
            if (Objects.equals(blindsData.id, id)) {
                return blindsData;
            }
        }
        return null;
    }

    private static BlindsData get(String label) {
        for (BlindsData blindsData : values()) {
            if (Objects.equals(blindsData.label, label)) {
                return blindsData;
            }
        }
        return null;
    }
}
