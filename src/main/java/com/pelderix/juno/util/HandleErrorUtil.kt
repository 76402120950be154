package com.pelderix.juno.util

import com.pelderix.sdk.sos.model.ADTError

/**
 * A utility to handle [ADTError] error coming from the back-end.
 */
interface HandleErrorUtil {

	/**
	 * invokes callback sending the error message.
	 */
	fun handle(error: ADTError, invoke: ((String) -> Unit)?)

	/**
	 * invokes callback sending error message, buttonText and a call back for positive button
	 */
	fun handle(error: ADTError, invoke: ((String, Int, (() -> Unit)?) -> Unit)?)
}
