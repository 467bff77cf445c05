/*
 * Listener that PrintData calls once init has loaded all stored values.
 */
package co.normerio.fonstergarage.print.printer.interfaces;

public interface PrintDataChanged {
    void onPrintDataChanged();
}
