/*
 * Value holder for one update entry; @Keep stops code shrinking from removing or renaming it.
 */
package com.fenravan.able.utils

import androidx.annotation.Keep

@Keep
data class UpdateVersion(
    val hw: String,
    val versionNum: String,
    val minAPI: String,
    val updateFile: Int
)
