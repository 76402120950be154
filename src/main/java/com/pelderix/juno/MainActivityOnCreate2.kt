package com.pelderix.juno

import com.pelderix.juno.util.ModalDialogArgs
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to MainActivity.onShowErrorDialog; the receiver must be a MainActivity. The
 * callback may be null, and then dismissing does nothing more.
 */
internal class MainActivityOnCreate2(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        MainActivity::class.java,
        "onShowErrorDialog",
        "onShowErrorDialog(Lcom/pelderix/juno/util/ModalDialogArgs;Lkotlin/jvm/functions/Function0;)V",
        0
    ),
    Function2<ModalDialogArgs, Function0<Unit>?, Any?> {
    override operator fun invoke(p1: ModalDialogArgs, p2: Function0<Unit>?) {
        (this.receiver as MainActivity).onShowErrorDialog(p1) { p2?.invoke() }
    }
}
