package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
sealed class ADTError {
  /**
   * Each subtype sets a default text, but callers may pass their own. Because it is a data class
   * property, two errors of the same type with different messages are not equal.
   */
  abstract val message: String

  @Keep
  sealed class EmergencyContact: ADTError() {
    data class NoEmergencyContactSpot(override val message: String = "Unable to add contact, limit reached") : EmergencyContact()
    data class ContactNotFound(override val message: String = "Unable to delete, contact not found") : EmergencyContact()
    data class ContactAlreadyInTheSystem(override val message: String = "Unable to add contact due to Contact already in the system") : EmergencyContact()
    data class ContactsRepeated(override val message: String = "Unable to add contacts due to multiple contacts with the same number.") : EmergencyContact()
  }

  @Keep
  sealed class Validation: ADTError() {
    data class InvalidPhoneNumber(override val message: String = "Invalid phone number") : Validation()
    data class InvalidImageData(override val message: String = "Invalid Image Data") : Validation()
    data class InvalidPin(override val message: String = "Invalid Pin") : Validation()
    data class InvalidVerificationCode(override val message: String = "Invalid VerificationCode") : Validation()
    data class InvalidEventId(override val message: String = "Invalid event ID") : Validation()
    data class InvalidEmailFormat(override val message: String = "Invalid email format") : Validation()
    data class NoEmailWaitingForValidation(override val message: String = "Not email waiting for validation") : Validation()

    data class InvalidEmailSendingValidatedEmail(override val message: String = "The email that you are trying to send has already been added and validated") : Validation()
  }
}
