// Stand-in for firebase-appindexing's AssistActionBuilder (not served by any registry).
package com.google.firebase.appindexing.builders

import com.google.firebase.appindexing.Action

class AssistActionBuilder {
    private var token: String? = null
    private var status: String? = null

    fun setActionToken(token: String) = apply { this.token = token }

    fun setActionStatus(status: String) = apply { this.status = status }

    fun build() = Action(token, status)
}
