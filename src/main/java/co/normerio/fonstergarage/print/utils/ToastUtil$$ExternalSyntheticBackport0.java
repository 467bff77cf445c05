package co.normerio.fonstergarage.print.utils;

/**
 * An empty final class that declares no fields, methods or constructors.
 */
public final class ToastUtil$$ExternalSyntheticBackport0 {
}
