/*
 * Merges chat lists with network items first, keeping duplicates.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

/**
 * Example: network [a, b] and database [c] give [a, b, c].
 */
internal fun <T> combineChats(
    databaseList: List<T>,
    networkList: List<T>,
): List<T> = networkList + databaseList
