/*
 * Wraps the remote list so RemoteRepo stores and reads it as a single Gson JSON object.
 */
package com.fenravan.able.repository

import androidx.annotation.Keep

@Keep
data class RequestModel(val list: List<RemoteRecord>)
