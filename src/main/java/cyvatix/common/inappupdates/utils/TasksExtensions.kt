/*
 * Exposes a Play Core Task as an RxJava Single of its result.
 */
package cyvatix.common.inappupdates.utils

import com.google.android.play.core.tasks.Task
import io.reactivex.Single

fun <T> Task<T>.toSingle(): Single<T> = Single.create<T>(SingleTaskOnSubscribe(this))
