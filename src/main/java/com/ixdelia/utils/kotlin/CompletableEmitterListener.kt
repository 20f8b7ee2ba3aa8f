/*
 * Completes the wrapped RxJava emitter when a result-less Play services Task succeeds. Otherwise
 * it signals the task's exception, or an IllegalStateException when the task carries none.
 */
package com.ixdelia.utils.kotlin

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.CompletableEmitter

class CompletableEmitterListener(
    private val emitter: CompletableEmitter
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            emitter.onComplete()
        } else {
            emitter.onError(task.exception ?: IllegalStateException("Task failed with no exception"))
        }
    }
}
