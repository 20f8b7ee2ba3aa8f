/*
 * Forwards a completed Play Core Task to an RxJava SingleEmitter: a successful non-null result
 * becomes success, and anything else becomes an error.
 */
package cyvatix.common.inappupdates.utils

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import io.reactivex.SingleEmitter

internal class SingleEmitterListener<T>(private val emitter: SingleEmitter<T>) :
    OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        if (task.isSuccessful && task.result != null) {
            emitter.onSuccess(task.result!!)
        } else {
            // A successful null result and a failure with no exception each become an
            // IllegalStateException.
            emitter.onError(if (task.isSuccessful) IllegalStateException("Task result is null") else task.exception ?: IllegalStateException("Task failed with no exception"))
        }
    }
}
