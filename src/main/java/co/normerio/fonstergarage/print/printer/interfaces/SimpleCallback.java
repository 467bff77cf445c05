/*
 * Parameterless callback with a single method, so it can be given as a lambda.
 */
package co.normerio.fonstergarage.print.printer.interfaces;

public interface SimpleCallback {

    void call();

}
