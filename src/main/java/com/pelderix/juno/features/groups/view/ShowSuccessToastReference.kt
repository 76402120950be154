/*
 * Binds a GroupDetailsFragment as a two-argument function that shows a success toast from two int
 * values, a title and a message, by calling the fragment's method through reflection.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class ShowSuccessToastReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    2,
    receiver,
    GroupDetailsFragment::class.java,
    "onShowSuccessToast",
    "onShowSuccessToast(II)V",
    0,
),
    Function2<Int, Int, Any?> {

    /**
     * The lookup needs the exact primitive int parameter types, and invoke boxes title and
     * message. If the method is renamed or its parameters change, the call fails at run time with
     * NoSuchMethodException, and anything the method throws arrives wrapped in
     * InvocationTargetException.
     */
    override fun invoke(title: Int, message: Int) {
        // onShowSuccessToast is private to the fragment, so it is reached reflectively
        GroupDetailsFragment::class.java
            .getDeclaredMethod("onShowSuccessToast", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(receiver, title, message)
    }
}
