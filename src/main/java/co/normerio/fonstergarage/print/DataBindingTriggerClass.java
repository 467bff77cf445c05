/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package co.normerio.fonstergarage.print;

public class DataBindingTriggerClass {
}
