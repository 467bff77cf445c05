/*
 * Immutable pair of a printer language and the command text built for it, created through of.
 * DefaultLabel tags its text as line print and ZplLabel as ZPL.
 */
package co.normerio.fonstergarage.print.printer.labels;

import com.zebra.sdk.printer.PrinterLanguage;

public class LabelData {

    private final PrinterLanguage language;
    private final String data;

    private LabelData(PrinterLanguage language, String data) {
        this.language = language;
        this.data = data;
    }

    public static LabelData of(PrinterLanguage language, String data) {
        return new LabelData(language, data);
    }

    public PrinterLanguage getLanguage() {
        return language;
    }

    public String getData() {
        return data;
    }
}
