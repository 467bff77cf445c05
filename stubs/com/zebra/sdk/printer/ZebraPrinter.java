/*
 * Stand-in for the Zebra Link-OS SDK's ZebraPrinter (not served by any registry).
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;

public interface ZebraPrinter {

    PrinterLanguage getPrinterControlLanguage() throws ConnectionException;

    void sendCommand(String command) throws ConnectionException;
}
