/*
 * Bound reference with one argument that forwards a FeedbackItem to onSubmitFeedbackClicked on the
 * receiver, which must be a MainActivityViewModel.
 */
package com.pelderix.juno

import kotlin.jvm.internal.FunctionReferenceImpl

class SubmitFeedbackReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, MainActivityViewModel::class.java, "onSubmitFeedbackClicked", "onSubmitFeedbackClicked(Lcom/pelderix/juno/FeedbackItem;)V", 0),
    Function1<FeedbackItem, Any?> {
    override fun invoke(p1: FeedbackItem) {
        (receiver as MainActivityViewModel).onSubmitFeedbackClicked(p1)
    }
}
