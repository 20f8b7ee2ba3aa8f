/*
 * Backs the support screen. FAQ categories and the FAQ refresh are returned straight from
 * FaqRepository as Rx streams the caller must subscribe to. copyTokenToClipboard works
 * synchronously through the application context.
 */
package ru.cyvatix.screen.faq

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.db.faq.FaqCategoryItem
import ru.cyvatix.repositories.faq.FaqRepository
import ru.cyvatix.source.DeviceDataProvider

import timber.log.Timber

class FaqInteractor @Inject constructor(
    private val faqRepository: FaqRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val userIdentificationPrefs: UserIdentificationPrefs
) {

    fun loadFaqCategories(): Single<List<FaqCategoryItem>> = faqRepository.getCategories()

    fun updateFaq(): Completable = faqRepository.updateFaq()

    /**
     * Puts the user's token on the clipboard, so support can find the user by it when it is pasted
     * into a message.
     */
    fun copyTokenToClipboard() {
        val token = userIdentificationPrefs.token
        // The application context from DeviceDataProvider is used, so copying works without an
        // activity.
        val clipboard = deviceDataProvider.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(CLIP_LABEL, token))
        // Only the fact of copying is logged, not the token value.
        Timber.i("Token copied to clipboard")
    }

    private companion object {
        /**
         * The clip's label, kept apart from the copied text.
         */
        const val CLIP_LABEL = "token"
    }
}
