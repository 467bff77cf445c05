/*
 * Declares one integer constant, _all, set to zero, and nothing else.
 */
package co.normerio.fonstergarage.print;

public class BR {
  public static final int _all = 0;
}
