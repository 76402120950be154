/*
 * Turns GroupDetailsFragment.onShowEndGroupAlertSnoozedDialog into a zero-argument function, so
 * the snoozed-alert dialog can be opened through a callback parameter.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class EndGroupAlertSnoozedDialogReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsFragment::class.java,
    "onShowEndGroupAlertSnoozedDialog",
    "onShowEndGroupAlertSnoozedDialog()V",
    0,
),
    Function0<Any?> {

    /**
     * Each call goes to the fragment captured in the constructor.
     */
    override fun invoke() {
        receiver.onShowEndGroupAlertSnoozedDialog()
    }
}
