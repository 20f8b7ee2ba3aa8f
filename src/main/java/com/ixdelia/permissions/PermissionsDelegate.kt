package com.ixdelia.permissions

import android.content.pm.PackageManager
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger

/**
 * Checks and requests runtime permissions through the component (an Activity) that is attached at
 * the time. The component must hand its onRequestPermissionsResult here; a check or request made
 * while nothing is attached waits for the next attach.
 */
abstract class PermissionsDelegate<T : Any> {

    /**
     * Volatile so that every reader sees the latest attach or detach.
     */
    @Volatile
    private var component: T? = null

    /**
     * Wakes checks and requests that waited because nothing was attached. A PublishRelay keeps no
     * past value, so only subscribers present at attach time are woken.
     */
    private val attachments = PublishRelay.create<T>()

    /**
     * Every permission result passes through here, and each request picks its own by request code.
     */
    private val results = PublishRelay.create<RequestResult>()

    private val requestCounter = AtomicInteger()

    abstract fun isPermissionGranted(component: T, permission: String): Boolean

    abstract fun isPermissionRevoked(component: T, permission: String): Boolean

    abstract fun shouldShowRequestPermissionRationale(component: T, permission: String): Boolean

    abstract fun performRequestPermissions(component: T, permissions: Array<String>, requestCode: Int)

    fun attach(component: T) {
        this.component = component
        // The field is set before emitting, so woken subscribers and field readers see the same
        // component.
        attachments.accept(component)
    }

    fun detach() {
        // Pending results are untouched, so a request already sent still completes when its result
        // arrives after a later attach.
        component = null
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        results.accept(RequestResult(requestCode, permissions.toList(), grantResults.toList()))
    }

    /**
     * The current state of [permission], without asking the user.
     */
    fun check(permission: String): Single<PermissionCheckResult> =
        component().map { checkResult(it, permission) }

    /**
     * Asks the user for [permission] unless it is granted already; a permission revoked by policy is
     * reported denied without asking.
     */
    fun request(permission: String): Single<PermissionCheckResult> =
        component().flatMap { component ->
            when {
                isPermissionGranted(component, permission) -> Single.just<PermissionCheckResult>(PermissionGranted(permission))
                isPermissionRevoked(component, permission) -> Single.just<PermissionCheckResult>(PermissionDenied(permission, false))
                else -> {
                    // Codes cycle through 0x4200..0x42ff. For example, the 257th request reuses
                    // 0x4200.
                    val requestCode = REQUEST_CODE_BASE + (requestCounter.getAndIncrement() and REQUEST_CODE_MASK)
                    // The request is sent only once this chain is subscribed. A newer attached
                    // component is preferred for the rationale check, with the requesting one as
                    // the fallback.
                    results
                        .filter { it.requestCode == requestCode }
                        .firstOrError()
                        .map { result -> resultFor(result, permission, this.component ?: component) }
                        .doOnSubscribe { performRequestPermissions(component, arrayOf(permission), requestCode) }
                }
            }
        }

    /**
     * defer reads the field per subscription: the attached component is used, or else the next
     * attach is awaited.
     */
    private fun component(): Single<T> =
        Single.defer { component?.let { Single.just(it) } ?: attachments.firstOrError() }
            .subscribeOn(AndroidSchedulers.mainThread())

    private fun checkResult(component: T, permission: String): PermissionCheckResult =
        if (isPermissionGranted(component, permission)) {
            PermissionGranted(permission)
        } else {
            // Denied with the rationale flag, so the caller can tell whether to explain before
            // asking again.
            PermissionDenied(permission, shouldShowRequestPermissionRationale(component, permission))
        }

    private fun resultFor(result: RequestResult, permission: String, component: T): PermissionCheckResult {
        val index = result.permissions.indexOf(permission)
        // A permission missing from the result, or a short grantResults array such as the empty
        // one of an interrupted request, counts as denied.
        val granted = index >= 0 && result.grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
        return if (granted) {
            PermissionGranted(permission)
        } else {
            PermissionDenied(permission, shouldShowRequestPermissionRationale(component, permission))
        }
    }

    private class RequestResult(val requestCode: Int, val permissions: List<String>, val grantResults: List<Int>)

    private companion object {
        // FragmentActivity accepts only request codes in the lower 16 bits.
        const val REQUEST_CODE_BASE = 0x4200
        /**
         * Keeps 256 codes, 0x4200 through 0x42ff.
         */
        const val REQUEST_CODE_MASK = 0xff
    }
}
