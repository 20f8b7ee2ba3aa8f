/*
 * Fetches server-provided badges when the SERVER_BADGES flag is on, caches them as DTO lists in a
 * concurrent map, and converts them to custom badge entities on lookup. Badges can only be looked
 * up after requestBadges has run: getBadgesFor reads only that cache. Each new request empties the
 * cache when subscribed, so a failed request leaves it empty rather than stale.
 */
package ru.cyvatix.repositories.results.badges

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import io.reactivex.Completable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import ru.cyvatix.core.CyvatixSDKInterface
import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.BadgeDto
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.dependencies.qualifier.DefaultOkHttpClient
import timber.log.Timber

@Singleton
class BadgesRepository @Inject constructor(
    private val cyvatixSDK: CyvatixSDKInterface,
    private val featureFlags: FeatureFlagsRepository,
    @DefaultOkHttpClient private val httpClient: OkHttpClient
) {

    /**
     * Lookups use proposal.sign as the key.
     */
    private val cache = ConcurrentHashMap<String, List<BadgeDto>>()

    fun requestBadges(
        lastChunkId: String,
        searchHost: String
    ): Completable {
        return if (featureFlags.isEnabled(FeatureFlag.SERVER_BADGES)) {
            // Errors are logged and then turned into completion, so callers never see a failure
            // from this Completable.
            cyvatixSDK
                .getBadges(lastChunkId, httpClient, searchHost)
                .doOnSubscribe { cache.clear() }
                .doOnSuccess { cache.putAll(it) }
                .doOnError { Timber.w(it) }
                .ignoreElement()
                .onErrorComplete()
        } else {
            // With the flag off, the cache is left as it was.
            Completable.complete()
        }
    }

    fun getBadgesFor(proposal: Proposal): List<Badge.Custom> {
        // A sign with no entry yields an empty list.
        return cache[proposal.sign].orEmpty().map { it.toEntity() }
    }

    private fun BadgeDto.toEntity(): Badge.Custom {
        return Badge.Custom(
            position = position,
            title = title,
            description = description,
            color = color,
            type = if (type.endsWith("_baggage")) {
                // For example, a type ending in "_baggage" maps to BAGGAGE, and any other type
                // maps to DEFAULT.
                Badge.Custom.BadgeType.BAGGAGE
            } else {
                Badge.Custom.BadgeType.DEFAULT
            }
        )
    }
}
