/*
 * Builds a line-print label command string. Each layout call appends command lines and advances a
 * running height, which serves as the y position of the next element. The header line is made at
 * construction with a {height} placeholder. build replaces that placeholder with the final height,
 * prepends the header, appends PRINT and swaps accented letters for plain ones. Command renders
 * each template by replacing placeholders by position and ends lines with CRLF.
 */
package co.normerio.fonstergarage.print.printer.labels;

import co.normerio.fonstergarage.print.printer.interfaces.PrintLabel;

import com.zebra.sdk.printer.PrinterLanguage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DefaultLabel implements PrintLabel {

    private final String start;
    /**
     * Holds every command after the header; build inserts the header at index 0.
     */
    private final StringBuffer labelData = new StringBuffer();

    /**
     * Running y position: each element is drawn at the current value and then advances it.
     */
    private Integer height = 0;

    /**
     * Maps accented letters to plain ones; replaceAndBuild applies it to the whole label text.
     */
    private static final Map<String, String> REPLACE = new HashMap<>();

    static {
        REPLACE.put("å", "a");
        REPLACE.put("ä", "a");
        REPLACE.put("ö", "o");
        REPLACE.put("ü", "u");
        REPLACE.put("é", "e");
        REPLACE.put("à", "a");
        REPLACE.put("ë", "e");
        REPLACE.put("í", "i");
        REPLACE.put("ç", "c");
        REPLACE.put("õ", "o");
        REPLACE.put("Å", "A");
        REPLACE.put("Ä", "A");
        REPLACE.put("Ö", "O");
        REPLACE.put("Ü", "U");
        REPLACE.put("É", "E");
        REPLACE.put("À", "A");
        REPLACE.put("Ë", "E");
        REPLACE.put("Í", "I");
        REPLACE.put("Ç", "C");
        REPLACE.put("Õ", "O");
    }

    private DefaultLabel(Integer offset, Integer resH, Integer resV, Integer qty) {
        // "{height}" is passed as its own value so the placeholder survives. For example,
        // Builder() gives "! 0 200 200 {height} 1" plus CRLF.
        this.start = Command.start.toString(offset.toString(), resH.toString(), resV.toString(), "{height}", qty.toString());
    }

    public static PrintLabel Builder() {
        return new DefaultLabel(0, 200, 200, 1);
    }

    public static PrintLabel Builder(Integer offset, Integer resH, Integer resV, Integer qty) {
        return new DefaultLabel(offset, resH, resV, qty);
    }

    @Override
    public PrintLabel space(Integer space) {
        this.height += space;
        return this;
    }

    @Override
    public PrintLabel header(String header) {
        // The header uses font 5, size 3 at x 0. With the 50 that text adds plus this 50, it
        // advances height by 100.
        text(5, 3, 0, 0, header);
        this.height += 50;
        return this;
    }

    @Override
    public PrintLabel bigQrCode(UUID id) {
        // Centers the UUID caption, then switches back to left alignment so the QR code sits at
        // the fixed x of 110. The total advance is 20 + 30 + 355 = 405.
        alignCenter();
        this.height += 20;
        labelData.append(Command.text.toString("7", "0", "0", height.toString(), id.toString()));
        this.height += 30;
        alignLeft();
        labelData.append(Command.qrCode.toString("110", height.toString(), "14", id.toString()));
        this.height += 355;
        return this;
    }

    @Override
    public PrintLabel smallQrCode(UUID id) {
        // Follows the same sequence as bigQrCode but with size 7 at x 195, advancing 20 + 30 + 230
        // = 280.
        alignCenter();
        this.height += 20;
        labelData.append(Command.text.toString("7", "0", "0", height.toString(), id.toString()));
        this.height += 30;
        alignLeft();
        labelData.append(Command.qrCode.toString("195", height.toString(), "7", id.toString()));
        this.height += 230;
        return this;
    }

    @Override
    public PrintLabel text(String text) {
        // Body text uses font 7, size 1 at x 10 with no extra space, so each line advances height
        // by 50.
        text(7, 1, 10, 0, text);
        return this;
    }

    @Override
    public PrintLabel text(Integer font, Integer size, Integer x, Integer space, String text) {
        // space is added before drawing, so it shifts this line down; the 50 added afterwards
        // leaves room for the next line.
        height += space;
        labelData.append(Command.text.toString(font.toString(), size.toString(), x.toString(), height.toString(), text));
        this.height += 50;
        return this;
    }

    @Override
    public PrintLabel alignLeft() {
        // The constant is appended through its toString(), giving "LEFT" plus CRLF; alignment
        // changes no height.
        labelData.append(Command.left);
        return this;
    }

    @Override
    public PrintLabel alignRight() {
        labelData.append(Command.right);
        return this;
    }

    @Override
    public PrintLabel alignCenter() {
        labelData.append(Command.center);
        return this;
    }

    @Override
    public LabelData build() {
        // For example, a header plus two text lines leaves height at 200, so the first line
        // becomes "! 0 200 200 200 1".
        labelData.insert(0, this.start.replace("{height}", height.toString()));
        labelData.append(Command.print);
        return LabelData.of(PrinterLanguage.LINE_PRINT, replaceAndBuild());
    }

    private String replaceAndBuild() {
        String result = labelData.toString();
        // The keys are single letters with no regex meaning, so replaceAll acts as a literal
        // replace. Each pass handles one letter, turning "Måla" into "Mala".
        for (Map.Entry<String, String> replace : REPLACE.entrySet()) {
            result = result.replaceAll(replace.getKey(), replace.getValue());
        }
        return result;
    }

    /**
     * Command templates; params lists the placeholders in the order toString expects their values.
     */
    enum Command {
        start("! {offset} {resH} {resV} {height} {qty}", "{offset}", "{resH}", "{resV}", "{height}", "{qty}"),
        /**
         * Passing null as the varargs array makes params null, so these constants render as the
         * bare word.
         */
        print("PRINT", null),
        text("T {font} {size} {x} {y} {text}", "{font}", "{size}", "{x}", "{y}", "{text}"),
        qrCode("B QR {x} {y} M 2 U {size}\r\nMM, {data}\r\nENDQR", "{x}", "{y}", "{size}", "{data}"),
        left("LEFT", null),
        right("RIGHT", null),
        center("CENTER", null);

        private final String command;
        private final String[] params;

        Command(String command, String... params) {
            this.command = command;
            this.params = params;
        }

        /**
         * Used when a constant is appended directly, giving the bare template plus CRLF.
         */
        @Override
        public String toString() {
            return toString(true);
        }

        public String toString(boolean newLine) {
            return toString(newLine, null);
        }

        public String toString(String... parameters) {
            return toString(true, parameters);
        }

        /**
         * Replaces the i-th placeholder with the i-th parameter. Passing more parameters than
         * params holds makes the indexing throw; passing fewer leaves the remaining placeholders
         * in place. A null params or parameters returns the template unchanged.
         */
        public String toString(boolean newLine, String... parameters) {
            if (parameters == null || this.params == null) {
                return getCommand(command, newLine);
            }
            String result = command;
            for (int i = 0; i < parameters.length; i++) {
                result = result.replace(this.params[i], parameters[i]);
            }
            return getCommand(result, newLine);
        }

        private String getCommand(String command, boolean newLine) {
            return command + (newLine ? "\r\n" : "");
        }
    }

}
