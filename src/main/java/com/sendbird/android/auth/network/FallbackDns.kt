/*
 * Resolves host names with a primary resolver. When fallback is enabled and that resolver throws
 * UnknownHostException, it retries through a DNS-over-HTTPS resolver. Each outcome is recorded in
 * lastLookupResult. Failures other than UnknownHostException are logged and returned as an empty
 * address list instead of being rethrown.
 */
package com.sendbird.android.auth.network

import logging.Logger2
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

internal class FallbackDns(
    val fallbackEnabled: Boolean,
    val defaultDns: Dns = Dns.SYSTEM,
    val client: OkHttpClient = OkHttpClient.Builder().build(),
) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val addresses = defaultDns.lookup(hostname)
            lastLookupResult = DnsLookUpResult.SUCCEEDED_WITH_DEFAULT_DNS
            return addresses
        } catch (error: UnknownHostException) {
            // With fallback off, the default resolver's failure is recorded and rethrown
            // unchanged.
            if (!fallbackEnabled) {
                lastLookupResult = DnsLookUpResult.FAILED_AFTER_DEFAULT_DNS
                throw error
            }
            Logger2.loge("Failed to resolve $hostname using default DNS. Trying fallback DNS.")
            try {
                val addresses = fallbackDns.lookup(hostname)
                lastLookupResult = DnsLookUpResult.SUCCEEDED_WITH_FALLBACK_DNS
                return addresses
            } catch (e: UnknownHostException) {
                Logger2.loge("Failed to resolve $hostname using fallback DNS.")
                lastLookupResult = DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS
                throw e
            } catch (throwable: Throwable) {
                Logger2.logs("Failed to DNS fallback lookup $hostname by $throwable")
                lastLookupResult = DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS
                return emptyList()
            }
        } catch (throwable: Throwable) {
            Logger2.logs("Failed to DNS lookup $hostname by $throwable")
            lastLookupResult = DnsLookUpResult.FAILED_AFTER_DEFAULT_DNS
            return emptyList()
        }
    }

    val fallbackDns: Dns = DnsOverHttps.Builder().apply {
        client(this@FallbackDns.client)
        url("https://dns.google/dns-query".toHttpUrl())
        // These bootstrap addresses let the HTTPS resolver reach its own host without relying on
        // the default resolver that has just failed.
        bootstrapDnsHosts(
            listOf(
                InetAddress.getByName("8.8.4.4"),
                InetAddress.getByName("8.8.8.8"),
            ),
        )
    }.build()

    /**
     * Starts as NEVER_TRIED and is overwritten by every lookup, whether it succeeds or fails.
     */
    var lastLookupResult: DnsLookUpResult = DnsLookUpResult.NEVER_TRIED

}
