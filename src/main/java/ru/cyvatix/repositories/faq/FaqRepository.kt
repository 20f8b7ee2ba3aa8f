package ru.cyvatix.repositories.faq

import io.reactivex.Completable
import io.reactivex.Single

import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.faq.FaqCategoryItem
import ru.cyvatix.db.faq.FaqDbModel

/**
 * The FAQ: read from the local copy, which [updateFaq] replaces with the one from the mobile info
 * service.
 */
class FaqRepository(
    cyvatixDbManager: CyvatixDbManager,
    private val mobileInfoService: MobileInfoApi.Service
) {

    private val faqDao = cyvatixDbManager.faqDatabaseDao

    /** Drops the local FAQ copy (e.g. after a language change); the next updateFaq() reloads it. */
    fun invalidateCache() {
        faqDao.flush()
    }

    /**
     * The dao is read when the Single is subscribed, not when this is called, so it runs on the
     * caller's subscribe scheduler.
     */
    fun getCategories(): Single<List<FaqCategoryItem>> = Single.fromCallable { faqDao.getCategories() }

    fun getQuestionsForCategory(category: String): Single<List<FaqDbModel>> =
        Single.fromCallable { faqDao.getQuestionsForCategory(category) }

    /**
     * Loads the FAQ in the app's language and replaces the local copy with it; an empty answer
     * keeps the local copy.
     */
    fun updateFaq(): Completable =
        mobileInfoService.loadFaq(LocaleUtil.getServerSupportedLocale())
            .filter { it.isNotEmpty() }
            .doOnSuccess { questions ->
                faqDao.flush()
                // flush comes before addAll, so the new list replaces the old copy instead of
                // merging with it. An empty answer was already filtered out and never reaches
                // here.
                faqDao.addAll(questions.map { FaqDbModel(null, it.category, it.categoryName, it.question, it.answer) })
            }
            .ignoreElement()
}
