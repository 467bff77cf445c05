/*
 * Stand-in for the Zebra Link-OS SDK's ZebraPrinterFactory (not served by any registry): a printer
 * that talks over the given connection, asking the printer itself for its control language.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class ZebraPrinterFactory {

    /**
     * How long the printer may take to answer a query.
     */
    private static final long ANSWER_TIMEOUT_MS = 3000;

    public static ZebraPrinter getInstance(Connection connection) {
        return new Printer(null, connection);
    }

    public static ZebraPrinter getInstance(PrinterLanguage language, Connection connection) {
        return new Printer(language, connection);
    }

    private static class Printer implements ZebraPrinter {
        private final PrinterLanguage language;
        private final Connection connection;

        Printer(PrinterLanguage language, Connection connection) {
            this.language = language;
            this.connection = connection;
        }

        /**
         * Asks the printer (SGD getvar) unless the language was given; an answer that names
         * neither language, or none within the timeout, is a ConnectionException.
         */
        @Override
        public PrinterLanguage getPrinterControlLanguage() throws ConnectionException {
            if (language != null) {
                return language;
            }
            sendCommand("! U1 getvar \"device.languages\"\r\n");
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            long deadline = System.currentTimeMillis() + ANSWER_TIMEOUT_MS;
            // An SGD answer is one quoted value, so a second quote ends it.
            int quotes = 0;
            while (System.currentTimeMillis() < deadline && quotes < 2) {
                byte[] data = connection.read();
                answer.write(data, 0, data.length);
                quotes += count(data, '"');
                if (data.length == 0) {
                    sleep();
                }
            }
            String text = new String(answer.toByteArray(), StandardCharsets.UTF_8).toLowerCase();
            if (text.contains("zpl")) {
                return PrinterLanguage.ZPL;
            }
            if (text.contains("line_print")) {
                return PrinterLanguage.LINE_PRINT;
            }
            throw new ConnectionException("The printer gave no control language: " + text.trim());
        }

        @Override
        public void sendCommand(String command) throws ConnectionException {
            connection.write(command.getBytes(StandardCharsets.UTF_8));
        }

        private static int count(byte[] bytes, char c) {
            int count = 0;
            for (byte b : bytes) {
                if (b == c) count++;
            }
            return count;
        }

        private static void sleep() throws ConnectionException {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new ConnectionException("Interrupted while waiting for the printer", e);
            }
        }
    }
}
