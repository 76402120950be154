/*
 * Exposes main and IO dispatchers as open, lazily read contexts that subclasses may override.
 */
package com.pelderix.sdk.sos.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

open class CoroutineContextProvider {
    open val Main: CoroutineContext by lazy { Dispatchers.Main  }
    open val IO: CoroutineContext by lazy { Dispatchers.IO  }
}
