/*
 * Checks the String and List validation extensions with accepted and rejected examples.
 */
package com.pelderix.sdk.sos

import com.pelderix.sdk.sos.utils.hasNumber
import com.pelderix.sdk.sos.utils.isValidEmail
import com.pelderix.sdk.sos.utils.isValidPINCode
import com.pelderix.sdk.sos.utils.isValidPhoneNumber
import com.pelderix.sdk.sos.utils.isValidVoiceActivationPhrase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Client-side checks the session manager applies before it sends phone, PIN, email or phrase. */
class SosValidationTest {

    @Test
    fun inputValidation() {
        assertTrue("+1 (555) 123-4567".isValidPhoneNumber())
        assertTrue("5551234567".isValidPhoneNumber())
        // Nine digits are rejected, while ten digits pass with or without "+1" and punctuation.
        assertFalse("555123456".isValidPhoneNumber())
        // A "+44" prefix is rejected, even though the number after it has ten digits.
        assertFalse("+44 5551234567".isValidPhoneNumber())

        assertTrue("1234".isValidPINCode())
        assertFalse("123".isValidPINCode())

        assertTrue("jane.doe+sos@example.com".isValidEmail())
        assertFalse("jane.doe@".isValidEmail())
        // A 101-character address ("a" repeated 95 times plus "@b.com") is rejected even though
        // its form is valid.
        assertFalse(("a".repeat(95) + "@b.com").isValidEmail())

        // The phrase is accepted despite its surrounding spaces. A single word fails, and so does
        // a phrase containing digits.
        assertTrue("  purple monkey dishwasher ".isValidVoiceActivationPhrase())
        assertFalse("help".isValidVoiceActivationPhrase())
        assertFalse("call 911 now".isValidVoiceActivationPhrase())
        // A number spelled as a word ("Seven") counts, whatever its case.
        assertTrue(listOf("call", "Seven", "now").hasNumber())
    }
}
