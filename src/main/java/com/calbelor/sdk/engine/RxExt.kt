/*
 * Emits fallback items until the source first emits, then continues with the source.
 */
package com.calbelor.sdk.engine

import io.reactivex.Observable

fun <T> Observable<T>.startWithDefault(observable: Observable<T>): Observable<T> = publish { original ->
    Observable.concatEager(listOf(observable.takeUntil(original), original))
}
