/*
 * Uploads the server documents as a background WorkManager job. doWork injects the interactor,
 * blocks on its upload Completable and turns the outcome into a WorkManager result. defaultRequest
 * builds a one-time request that runs only on a connected network.
 */
package ru.cyvatix.screen.documents

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.net.ConnectException
import javax.inject.Inject
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor
import timber.log.Timber

class SynchronizeDocumentWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    @Inject lateinit var commonDocumentsInteractor: CommonDocumentsInteractor

    override fun doWork(): Result {
        // Injection must run before uploadDocuments reads the lateinit interactor. Reading it
        // without injection would throw.
        AppComponent.get().inject(this)
        Timber.d("Start delayed documents uploading...")
        return try {
            uploadDocuments()
            Timber.d("Documents uploaded!")
            Result.success()
        } catch (e: Exception) {
            Timber.w("Some failure with documents uploading ($e) :(")
            when {
                // Only connection failures, thrown directly or wrapped one level as the cause, ask
                // WorkManager to retry. Any other exception ends the work as failed.
                e is ConnectException || e.cause is ConnectException -> Result.retry()
                else -> Result.failure()
            }
        }
    }

    private fun uploadDocuments() {
        commonDocumentsInteractor.updateServerDocuments()
            .blockingAwait()
    }

    companion object {
        fun defaultRequest(): WorkRequest {
            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            return OneTimeWorkRequest.Builder(SynchronizeDocumentWorker::class.java)
                .setConstraints(constraints)
                .build()
        }
    }

}
