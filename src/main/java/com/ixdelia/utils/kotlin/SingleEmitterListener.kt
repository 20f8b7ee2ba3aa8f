/*
 * Passes a finished Play services Task's result to an RxJava Single emitter. It fails with the
 * task's exception, or with an IllegalStateException when the task failed without one or succeeded
 * with a null result.
 */
package com.ixdelia.utils.kotlin

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter

class SingleEmitterListener<T>(
    private val emitter: SingleEmitter<T>
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        // A successful task with a null result goes to the error branch, since a Single cannot
        // emit null.
        if (task.isSuccessful && task.result != null) {
            emitter.onSuccess(task.result!!)
        } else {
            emitter.onError(
                when {
                    task.isSuccessful -> IllegalStateException("Task result is null")
                    else -> task.exception ?: IllegalStateException("Task failed with no exception")
                }
            )
        }
    }
}
