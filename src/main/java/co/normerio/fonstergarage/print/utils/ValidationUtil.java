package co.normerio.fonstergarage.print.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types or scans.
 */
public class ValidationUtil {

    /**
     * Six hex pairs joined by ':', in either case: the form the Bluetooth API takes once
     * upper-cased.
     */
    private static final Pattern MAC_ADDRESS = Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");

    public static boolean isMacAddressValid(String address) {
        return address != null && MAC_ADDRESS.matcher(address).matches();
    }
}
