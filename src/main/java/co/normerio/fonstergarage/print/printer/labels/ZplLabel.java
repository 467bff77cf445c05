/*
 * Implements the same builder contract as DefaultLabel, with the same fields and Command
 * templates. However, every layout method returns this without touching the buffer or height.
 * build therefore returns LabelData tagged ZPL whose text is whatever the empty buffer holds.
 */
package co.normerio.fonstergarage.print.printer.labels;

import co.normerio.fonstergarage.print.printer.interfaces.PrintLabel;

import com.zebra.sdk.printer.PrinterLanguage;

import java.util.UUID;

public class ZplLabel implements PrintLabel {

    private final String start;
    private final StringBuffer labelData = new StringBuffer();

    private Integer height = 0;


    private ZplLabel(Integer offset, Integer resH, Integer resV, Integer qty) {
        // As in DefaultLabel, the {height} placeholder is kept, giving "! 0 200 200 {height} 1"
        // plus CRLF for Builder().
        this.start = Command.start.toString(offset.toString(), resH.toString(), resV.toString(), "{height}", qty.toString());
    }

    public static PrintLabel Builder() {
        return new ZplLabel(0, 200, 200, 1);
    }

    public static PrintLabel Builder(Integer offset, Integer resH, Integer resV, Integer qty) {
        return new ZplLabel(offset, resH, resV, qty);
    }

    @Override
    public PrintLabel space(Integer space) {
        return this;
    }

    @Override
    public PrintLabel header(String header) {
        return this;
    }

    @Override
    public PrintLabel bigQrCode(UUID id) {
        return this;
    }

    @Override
    public PrintLabel smallQrCode(UUID id) {
        return this;
    }

    @Override
    public PrintLabel text(String text) {
        return this;
    }

    @Override
    public PrintLabel text(Integer font, Integer size, Integer x, Integer space, String text) {
        return this;
    }

    @Override
    public PrintLabel alignLeft() {
        return this;
    }

    @Override
    public PrintLabel alignRight() {
        return this;
    }

    @Override
    public PrintLabel alignCenter() {
        return this;
    }

    @Override
    public LabelData build() {
        // No header or PRINT line is added here, and nothing is ever appended, so the data is an
        // empty string.
        return LabelData.of(PrinterLanguage.ZPL, labelData.toString());
    }


    /**
     * Same templates as DefaultLabel's Command; each constant's params name its placeholders in
     * the order their values are passed.
     */
    enum Command {
        start("! {offset} {resH} {resV} {height} {qty}", "{offset}", "{resH}", "{resV}", "{height}", "{qty}"),
        /**
         * A null varargs argument makes params null, so the constant renders as the plain word.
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
         * Placeholders are replaced by position. Parameters beyond the length of params cause an
         * index error, while missing ones leave their placeholders unreplaced.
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
            // Every line ends with CRLF unless newLine is false.
            return command + (newLine ? "\r\n" : "");
        }
    }


}
