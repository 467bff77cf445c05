/*
 * Checks ValidationUtil's address check against valid addresses in both cases and a list of near
 * misses.
 */
package co.normerio.fonstergarage.print.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidationUtilTest {

    @Test
    public void acceptsSixHexPairsInEitherCase() {
        assertTrue(ValidationUtil.isMacAddressValid("AC:3F:A4:01:02:03"));
        assertTrue(ValidationUtil.isMacAddressValid("ac:3f:a4:0a:0b:0c"));
    }

    @Test
    public void rejectsEverythingElse() {
        // Rejects null, empty, too few or too many pairs, other separators or none, a non-hex
        // letter, a leading space, and a single digit in the last pair. The leading-space case
        // fails because matches() must cover the whole string.
        for (String text : new String[]{null, "", "12:34:56", "AC:3F:A4:01:02:03:04", "AC-3F-A4-01-02-03",
                "AC3FA4010203", "AG:3F:A4:01:02:03", " AC:3F:A4:01:02:03", "AC:3F:A4:01:02:3"}) {
            assertFalse(text, ValidationUtil.isMacAddressValid(text));
        }
    }
}
