/*
 * Runs as a background worker that warns about passenger documents nearing their expiration date.
 * It loads every stored PersonalInfo, skips records without an expiration date, and tests each
 * remaining one against the thresholds in CHECK_MONTHS. When a threshold applies, it writes the
 * new threshold back to the record's notifiedAboutExpirationAfterMonths before posting a
 * notification. The stored value is what stops the same warning from repeating on later runs. The
 * notification opens MainActivity on the passengers screen for that passenger.
 */
package ru.cyvatix.job

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Calendar
import ru.cyvatix.base.R
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.PersonalInfoDatabaseModel
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.launch_features.LaunchIntentHolder.Companion.KEY_LAUNCH_TYPE
import ru.cyvatix.launch_features.LaunchIntentHolder.Companion.LAUNCH_TYPE_PASSENGERS
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.NotificationUtils
import timber.log.Timber

/**
 * The database model is taken from the global dependency holder when the worker is constructed,
 * not injected.
 */
class DocumentValidatingJob(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private val database: PersonalInfoDatabaseModel =
        CyvatixDependencies.get()
            .cyvatixDbManager()
            .personalInfoDatabaseModel

    override fun doWork(): Result {
        return try {
            checkDocuments(loadPassengers())
            Timber.v("Documents validating Job finished successfully")
            Result.success()
        } catch (e: DatabaseException) {
            Timber.v("Documents validating Job finished with error")
            Result.failure()
        }
    }

    private fun checkDocuments(passengerList: List<PersonalInfo>) {
        for (personalInfo in passengerList) {
            if (personalInfo.expirationDate == null) {
                continue
            }
            // Thresholds are tried in ascending order and the loop breaks after the first match,
            // so a passenger gets at most one notification per run. A document ending in 6 months
            // fails 3 and 4, then matches 8 and stores 8. Once it is within 4 months, it matches 4
            // because 8 > 4. A document already within 3 months and never warned jumps straight to
            // 3.
            for (checkMonth in CHECK_MONTHS) {
                if (isDocumentExpired(personalInfo, checkMonth) &&
                    personalInfo.notifiedAboutExpirationAfterMonths > checkMonth
                ) {
                    personalInfo.notifiedAboutExpirationAfterMonths = checkMonth
                    // The record is saved before the notification is shown, so a failed save
                    // throws and no notification is posted for it.
                    updateNotifiedDate(personalInfo)
                    showNotification(checkMonth, personalInfo.id)
                    break
                }
            }
        }
    }

    private fun showNotification(months: Int, passengerId: Int) {
        val id = NotificationUtils.retrieveNextNotificationId()

        val resultIntent = Intent(applicationContext, MainActivity::class.java)
        resultIntent.putExtra(KEY_LAUNCH_TYPE, LAUNCH_TYPE_PASSENGERS)
        // Equality of intents ignores extras, so the data URI below is built from the intent
        // itself. That makes each passenger's intent distinct, and FLAG_UPDATE_CURRENT does not
        // overwrite another passenger's pending intent.
        resultIntent.putExtra("id", passengerId)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        resultIntent.data = Uri.parse(resultIntent.toUri(Intent.URI_INTENT_SCHEME))

        val resultPendingIntent = PendingIntent.getActivity(
            /* context = */ applicationContext,
            /* requestCode = */ id,
            /* intent = */ resultIntent,
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The plural form is chosen by months, and months is also formatted into the text.
        val text = applicationContext.resources
            .getQuantityString(R.plurals.doc_expired, months, months)
        val mBuilder =
            NotificationCompat.Builder(applicationContext, "ru.cyvatix.channel.general")
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(applicationContext.getString(R.string.doc_expired_title))
                .setContentText(text)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
        ContextCompat.getColor(applicationContext, R.color.brand_primary_500)
            .also { mBuilder.color = it }
        mBuilder.setContentIntent(resultPendingIntent)
        NotificationUtils.notify(id, mBuilder.build())
    }

    /**
     * Returns true when the parsed date falls before now plus monthsUntilEnd calendar months. A
     * date already in the past also counts. A date that does not parse as dd.MM.yyyy counts as not
     * expiring.
     */
    private fun isDocumentExpired(personalInfo: PersonalInfo, monthsUntilEnd: Int): Boolean {
        val expirationDate =
            DateUtils.parseDateString(personalInfo.expirationDate, "dd.MM.yyyy")
        if (expirationDate != null) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, monthsUntilEnd)
            return expirationDate.before(calendar.time)
        }
        return false
    }

    private fun updateNotifiedDate(personalInfo: PersonalInfo) {
        database.createOrUpdate(personalInfo)
    }

    private fun loadPassengers(): List<PersonalInfo> {
        return database.all
    }

    companion object {
        private val CHECK_MONTHS = intArrayOf(3, 4, 8)
    }
}
