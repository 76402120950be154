// Stand-in for Huawei's HMF tasks (com.huawei.hmf:tasks), which no registry serves: an already
// completed task and its completion listener.
package com.huawei.hmf.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> private constructor(val result: T?, val exception: Exception?) {
    val isSuccessful: Boolean
        get() = exception == null

    /** The task is already complete, so the listener runs at once. */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply { listener.onComplete(this) }

    companion object {
        @JvmStatic
        fun <T> failed(exception: Exception) = Task<T>(null, exception)
    }
}
