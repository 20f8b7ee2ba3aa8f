/*
 * Adapts a Task into a Single source: each subscription attaches a fresh SingleEmitterListener, so
 * every subscriber receives the result or error.
 */
package com.ixdelia.utils.kotlin

import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SingleTaskOnSubscribe<Result> (
    private val task: Task<Result>
): SingleOnSubscribe<Result> {

    override fun subscribe(emitter: SingleEmitter<Result>) {
        task.addOnCompleteListener(
            SingleEmitterListener(emitter)
        )
    }
}
