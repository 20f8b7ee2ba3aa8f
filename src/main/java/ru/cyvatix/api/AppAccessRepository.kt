package ru.cyvatix.api

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

/**
 * Whether the flights API refuses this app (it answers HTTP 451 where the service is not
 * available); set by [OkhttpErrorInterceptor].
 */
class AppAccessRepository {

    /**
     * Starts as false, so isAppRestricted() is false and observe() emits false before any response
     * arrives.
     */
    private val restrictedRelay = BehaviorRelay.createDefault(false)

    /**
     * The relay always holds a value, so the check against true only guards the nullable type.
     */
    fun isAppRestricted(): Boolean = restrictedRelay.value == true

    /** The current state, then each change. */
    fun observe(): Observable<Boolean> = restrictedRelay.distinctUntilChanged()

    /**
     * Only OkhttpErrorInterceptor's 451 check calls this in the code here, and it always passes
     * true.
     */
    fun setAppRestricted(restricted: Boolean) {
        restrictedRelay.accept(restricted)
    }
}
