/*
 * Checks two small rules: phone numbers are reduced to ten digits for sending and shown as "(555)
 * 123-4567", and version names are compared part by part as numbers, so a higher minimum version
 * forces an upgrade.
 */
package com.pelderix.juno.app

import com.pelderix.juno.services.navigation.compareVersionNames
import com.pelderix.juno.util.applyFormatToPhoneNumber
import com.pelderix.juno.util.formatPhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneAndVersionRulesTest {

    @Test
    fun phoneNumbersAreSentAsTenDigitsAndShownInUsFormat() {
        val digits = formatPhoneNumber("+1 (555) 123-4567")
        assertEquals("5551234567", digits)
        assertEquals("(555) 123-4567", applyFormatToPhoneNumber(digits))
        // Input that is not ten digits, like these six, formats to an empty string rather than a
        // partial number.
        assertEquals("", applyFormatToPhoneNumber("555123"))
    }

    @Test
    fun forceUpgradeComparesVersionPartsAsNumbers() {
        // A minimum version above the running 4.4.2.3490 forces the upgrade.
        assertEquals(1, compareVersionNames("4.10.0", "4.4.2.3490"))
        // When every shared part is equal, the name with fewer parts ranks lower, so 4.4.2 does
        // not force an upgrade.
        assertEquals(-1, compareVersionNames("4.4.2", "4.4.2.3490"))
        assertEquals(0, compareVersionNames("4.4.2.3490", "4.4.2.3490"))
    }
}
