/*
 * Data class wrapping a replaceable map from string names to byte arrays.
 */
package com.pelderix.juno.protoStore

import androidx.annotation.Keep

@Keep
data class KeyContainer(var keyValues: HashMap<String, ByteArray>) {
}
