/*
 * One-method callback receiving a result of type T, so it can be a lambda.
 */
package co.normerio.fonstergarage.print.printer.interfaces;

public interface SimpleResultCallback<T> {

    void call(T result);

}
