/*
 * Adapts a Task<Void> into a Completable source: each subscription attaches its own
 * CompletableEmitterListener, so every subscriber hears when the task finishes.
 */
package com.ixdelia.utils.kotlin

import com.google.android.gms.tasks.Task
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class CompletableTaskOnSubscribe(
    private val task: Task<Void>
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        task.addOnCompleteListener(
            CompletableEmitterListener(emitter)
        )
    }
}
