/*
 * Fills a DefaultLabel builder with the current PrintData values to make two fixed layouts, one
 * for a frame and one for a window. Both open with the shared centered header and four project
 * lines from getStart. PrintData values enter through string concatenation, that is, through their
 * toString. The dotted lines are printed as fixed text.
 */
package co.normerio.fonstergarage.print.printer.labels;

import co.normerio.fonstergarage.print.printer.enums.PrintData;
import co.normerio.fonstergarage.print.printer.interfaces.PrintLabel;

import com.google.common.base.Strings;

public class DefaultLabelLayout {

    public static LabelData getFrameLayout() {
        // Height: 100 for the header, 4 start lines and 8 body lines at 50 each, then 120 of
        // space, giving 820 in total.
        return getStart()
                .text("Karm:             K " + PrintData.frame)
                .text("Måla:             " + getMultiple(PrintData.framePaintingInside, PrintData.framePaintingOutside))
                .text("Kulör:            " + PrintData.frameSpecialPainting)
                .text("Övrigt            " + PrintData.frameOthers)

                .text("Karm rengöring    ........................")
                .text("Karm grund        ........................")

                .text("Karm målning 1    ........................")
                .text("Karm målning 2    ........................")

                .space(120)
                .build();
    }

    public static LabelData getWindowLayout() {
        // The 13 body lines after the start give 100 + 200 + 650 + 120 = 1070.
        return getStart()
                .text("Båge:             K " + PrintData.frame + "     B " + PrintData.window)
                .text("Energiglas:       " + getMultiple(PrintData.windowEnergyGlassInside, PrintData.windowEnergyGlassOutside))
                .text("Ljudglas:         " + getMultiple(PrintData.windowSoundGlassInside, PrintData.windowSoundGlassOutside))
                .text("Måla:             " + getMultiple(PrintData.windowPaintingInside, PrintData.windowPaintingOutside))
                .text("Måla mellan:      " + getMultiple(PrintData.windowPaintingBetweenInside, PrintData.windowPaintingBetweenOutside))
                .text("Kulör:            " + PrintData.windowSpecialPainting)
                .text("Övrigt:           " + PrintData.windowOthers)
                .text("Persienn:         " + PrintData.windowBlinds)

                .text("Båge rengöring    ........................")
                .text("Båge grund        ........................")
                .text("Båge målning 1    ........................")
                .text("Båge målning 2    ........................")

                .text("Båge putsning     ........................")
                .space(120)
                .build();
    }


    private static PrintLabel getStart() {
        // Centering applies only to the header; alignLeft follows so every later line starts at
        // the left.
        return DefaultLabel.Builder().alignCenter().header("Egenkontroll")
                .alignLeft()
                .text("Objekt:           " + PrintData.projectName)
                .text("Adress:           " + PrintData.address)
                .text("Vaning:           " + PrintData.floor)
                .text("Lagenhet:         " + PrintData.flat);
    }

    /**
     * Joins two optional fields. For example, "inside" and "outside" give "inside, outside", one
     * empty field gives the other, and both empty give "".
     */
    private static String getMultiple(PrintData valueOne, PrintData valueTwo) {
        if (Strings.isNullOrEmpty(valueOne.toString()) && Strings.isNullOrEmpty(valueTwo.toString())) {
            return "";
        }
        if (Strings.isNullOrEmpty(valueOne.toString())) {
            return valueTwo.toString();
        }
        if (Strings.isNullOrEmpty(valueTwo.toString())) {
            return valueOne.toString();
        }
        return valueOne + ", " + valueTwo;
    }

}
