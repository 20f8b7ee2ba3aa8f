/*
 * Calls onNext only when a value differs, by equals, from the last one handled, while every value
 * still passes downstream.
 */
package com.calbelor.utils.kotlin

import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference

inline fun <T> Observable<T>.doOnNextUnique(crossinline onNext: (T) -> Unit): Observable<T> {
    val last = AtomicReference<T>()
    return this.doOnNext {
        if (last.get() == null || last.get() != it) {
            onNext(it)
            last.lazySet(it)
        }
    }
}
