// Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions, served by no registry here): asks
// the Android runtime-permission API through a headless fragment added to the given activity.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject

class RxPermissions(private val activity: FragmentActivity) {

    private val fragment: RxPermissionsFragment by lazy {
        val manager = activity.supportFragmentManager
        manager.findFragmentByTag(TAG) as? RxPermissionsFragment
            ?: RxPermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
    }

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Emits true when every permission is granted (asking for the ones not granted yet), else false.
     * Subscribe on the main thread.
     */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filterNot(::isGranted)
        if (missing.isEmpty()) {
            Observable.just(true)
        } else {
            fragment.request(missing.toTypedArray()).toObservable()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}

class RxPermissionsFragment : Fragment() {

    private val pending = mutableMapOf<Int, SingleSubject<Boolean>>()

    private var nextRequestCode = 0

    init {
        retainInstance = true
    }

    internal fun request(permissions: Array<String>): SingleSubject<Boolean> {
        val requestCode = nextRequestCode++ and 0xff
        val result = SingleSubject.create<Boolean>()
        pending[requestCode] = result
        requestPermissions(permissions, requestCode)
        return result
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        pending.remove(requestCode)?.onSuccess(
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        )
    }
}
