/*
 * Listener that Printers calls after loading or saving the default printer.
 */
package co.normerio.fonstergarage.print.printer.interfaces;

public interface DefaultPrinterChanged {
    void onDefaultPrinterChanged();
}
