/*
 * Runs as a background worker that refreshes profile data through the app component's profile data
 * updater when the device is online. Being offline still yields success with nothing done.
 */
package ru.cyvatix.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.cyvatix.di.AppComponent
import ru.cyvatix.utils.AndroidUtils
import timber.log.Timber

class ProfileActualizeJob(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    override fun doWork(): Result {
        return try {
            if (AndroidUtils.isOnline(applicationContext)) {
                AppComponent.get()
                    .profileDataUpdater()
                    .actualizeData()
                Timber.v("Profile actualize Job finished successfully")
            }
            Result.success()
        } catch (e: Exception) {
            // Any exception during the refresh is logged and reported as failure, not retry.
            Timber.e(e, "Profile actualize Job finished with error")
            Result.failure()
        }
    }
}
