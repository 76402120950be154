/*
 * md5 and sha256 hash the string's UTF-8 bytes through hashString and log the result. Each byte
 * becomes two lowercase hex digits, so MD5 gives 32 characters and SHA-256 gives 64.
 */
package com.pelderix.juno.util

import java.security.MessageDigest
import timber.log.Timber

fun String.md5(): String {
    val md5Hash = hashString(this, "MD5")
    Timber.tag("StringHashing").i("Resulting hash = $md5Hash")
    return md5Hash
}

fun String.sha256(): String {
    val sha256Hash = hashString(this, "SHA-256")
    Timber.tag("StringHashing").i("Resulting hash = $sha256Hash")
    return sha256Hash
}

private fun hashString(
    input: String,
    algorithm: String,
): String {
    return MessageDigest
        .getInstance(algorithm)
        .digest(input.toByteArray())
        .fold("", { str, it -> str + "%02x".format(it) })
}

/**
 * Trims before splitting, so "  Ann Lee " gives "Ann".
 */
fun String.firstWord(): String = this.trim().split(" ")[0]
