package com.pelderix.juno.util

import com.isseiaoki.simplecropview.callback.LoadCallback

/**
 * Callback for Image Loader result
 */
object ImageCroppingResult : LoadCallback {
	/**
	 * Both callbacks are empty, so load success and failures go unreported.
	 */
	override fun onSuccess() {
	}

	override fun onError(e: Throwable?) {
	}
}
