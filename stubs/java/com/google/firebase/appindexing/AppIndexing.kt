// Stand-in for firebase-appindexing, which no registry serves: the assistant action the app ends.
// Google's app-indexing service can't be had, so ending an action only completes the task.
package com.google.firebase.appindexing

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class Action internal constructor(val actionToken: String?, val actionStatus: String?)

class FirebaseUserActions private constructor() {
    fun end(action: Action): Task<Void> = Tasks.forResult(null)

    companion object {
        private val instance = FirebaseUserActions()

        @JvmStatic
        fun getInstance(context: Context): FirebaseUserActions = instance
    }
}
