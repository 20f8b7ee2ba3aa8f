/*
 * Adapts a Play Core Task to Single.create. Each subscription adds its own completion listener to
 * the same task.
 */
package cyvatix.common.inappupdates.utils

import com.google.android.play.core.tasks.Task
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SingleTaskOnSubscribe<Result>(private val task: Task<Result>) :
    SingleOnSubscribe<Result> {

    override fun subscribe(emitter: SingleEmitter<Result>) {
        task.addOnCompleteListener(SingleEmitterListener(emitter))
    }
}
