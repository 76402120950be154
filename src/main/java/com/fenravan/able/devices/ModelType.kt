/*
 * Lists the remote models, and BaseRemote exposes a subclass's choice through model.
 */
package com.fenravan.able.devices

import androidx.annotation.Keep

@Keep
enum class ModelType {
    AbleRemote
}
