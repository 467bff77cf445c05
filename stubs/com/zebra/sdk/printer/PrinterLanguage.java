/*
 * Stand-in for the Zebra Link-OS SDK's PrinterLanguage (not served by any registry).
 */
package com.zebra.sdk.printer;

public enum PrinterLanguage {
    ZPL,
    LINE_PRINT
}
