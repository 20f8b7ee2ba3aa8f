/*
 * Handed to OkHttp as its resolver. lookup falls back only on UnknownHostException, and isBypassed
 * lets callers ask afterwards which hosts took the fallback.
 */
package ru.cyvatix.api

import cyvatix.common.statistics.api.StatisticsTracker

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Collections

import okhttp3.Dns

import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository

import timber.log.Timber

/**
 * Resolves hosts through the system DNS; a host the system cannot resolve (e.g. blocked by the
 * provider's DNS) is resolved to its static address from remote config, and remembered as bypassed.
 */
class AsDns(
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val statisticsTracker: StatisticsTracker,
    private val userIdentificationPrefs: UserIdentificationPrefs
) : Dns {

    /**
     * Synchronized because lookups can run on several OkHttp threads at once. Hosts are only ever
     * added, so a host stays marked even after the system resolves it again.
     */
    private val bypassedHosts = Collections.synchronizedSet(mutableSetOf<String>())

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            Dns.SYSTEM.lookup(hostname)
        } catch (e: UnknownHostException) {
            // A host with no static address rethrows the original failure.
            val staticIp = remoteConfigRepository.staticIpsMap()[hostname] ?: throw e
            Timber.w(e, "DNS bypass for %s", hostname)
            bypassedHosts += hostname
            // When the configured value is an IP literal, getByName parses it without a DNS query.
            listOf(InetAddress.getByName(staticIp))
        }
    }

    /**
     * The host was reached through its static address rather than DNS.
     */
    fun isBypassed(hostname: String): Boolean = hostname in bypassedHosts
}
