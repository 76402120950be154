/*
 * Immutable holder that passes a list of Contact objects around as one value.
 */
package com.pelderix.juno.model

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.Contact

@Keep
data class ContactsListModel(val contacts: List<Contact>)
