/*
 * Fetches social networks on the io scheduler and drops entries with unknown codes. The last
 * successful result is kept in memory, shared by all callers of this singleton. Each subscription
 * emits the cache first, then either the fresh list or, on error, the cache again.
 */
package ru.cyvatix.repositories.support_contacts

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.SocialNetworkApiModel
import ru.cyvatix.repositories.support_contacts.model.SupportSocialNetwork
import ru.cyvatix.repositories.support_contacts.model.toSupportSocialNetwork

@Singleton
class SupportSocialNetworksRepository @Inject constructor(
    private val api: MobileInfoApi.Service
) {
    /**
     * Stays empty until the first successful fetch, so the first call always starts with an empty
     * emission.
     */
    private var cache = emptyList<SupportSocialNetwork>()

    /**
     * Both startWith and onErrorReturnItem read the cache when this chain is built. A failed first
     * call therefore emits two empty lists.
     */
    fun getSocialNetworks(locale: String): Observable<List<SupportSocialNetwork>> = api
        .getSocialNetworks(locale)
        .subscribeOn(Schedulers.io())
        .map { socialNetworks ->
            socialNetworks.toSocialNetworks()
                .also { cache = it }
        }
        .onErrorReturnItem(cache)
        .toObservable()
        .startWith(cache)

    private fun List<SocialNetworkApiModel>.toSocialNetworks(): List<SupportSocialNetwork> = mapNotNull { it.toSupportSocialNetwork() }
}
