package com.ixdelia.permissions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Checks and requests single runtime permissions through [permissionsDelegate], logging each step
 * with [log].
 */
class MrButler(
    private val permissionsDelegate: PermissionsDelegate<*>,
    private val log: (String) -> Unit
) {

    /**
     * Only checks the state; the user is never asked.
     */
    fun checkSingle(permission: String): Single<PermissionCheckResult> =
        permissionsDelegate.check(permission)
            .doOnSuccess { log("Checked $permission: $it") }

    fun requestSingle(permission: String): Single<PermissionCheckResult> =
        permissionsDelegate.request(permission)
            .doOnSubscribe { log("Requesting $permission") }
            .doOnSuccess { log("Requested $permission: $it") }

    /**
     * Completes when all [permissions] are granted, else fails with [PermissionsDeniedException].
     * With [explainNeeded] the user is asked for the missing ones; without it they are only checked.
     */
    fun require(explainNeeded: Boolean, permissions: Array<String>): Completable =
        Observable.fromArray(*permissions)
            .concatMapSingle { if (explainNeeded) requestSingle(it) else checkSingle(it) }
            .toList()
            .flatMapCompletable { results ->
                val denied = results.filterIsInstance<PermissionDenied>().map { it.permission }
                // concatMapSingle handles the permissions one after another, and every result is
                // gathered before deciding. An empty array gives no denials and completes.
                if (denied.isEmpty()) {
                    Completable.complete()
                } else {
                    // Lists every denied permission, for example "Denied permissions: a, b".
                    Completable.error(PermissionsDeniedException("Denied permissions: ${denied.joinToString()}"))
                }
            }
}
