/*
 * Emits countries to the collector, reading the cache first and, only when it is empty, fetching
 * and then reading it again.
 */
package com.mimeza.fromm.data.fan.repository

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun UserRepositoryImpl.collectCountries(collector: FlowCollector<List<Country>>) {
    val cachedCountries = cache.countries.get()
    if (cachedCountries != null) {
        collector.emit(cachedCountries)
        return
    }
    countryFetcher.fetch()
    // Emit result
    val countries = cache.countries.get()
    // An empty list is emitted when the fetch leaves the cache without countries.
    collector.emit(countries ?: listOf())
}
