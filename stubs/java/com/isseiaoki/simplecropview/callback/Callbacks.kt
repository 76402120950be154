// Stand-in for SimpleCropView's callbacks (com.isseiaoki.simplecropview), not served by any registry.
package com.isseiaoki.simplecropview.callback

import android.graphics.Bitmap
import android.net.Uri

interface Callback {
    fun onError(e: Throwable?)
}

interface LoadCallback : Callback {
    fun onSuccess()
}

interface CropCallback : Callback {
    fun onSuccess(cropped: Bitmap?)
}

interface SaveCallback : Callback {
    fun onSuccess(uri: Uri?)
}
