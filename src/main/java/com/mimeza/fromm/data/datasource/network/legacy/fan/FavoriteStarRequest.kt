/*
 * Immutable value holding a list of star ID strings, compared by content.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan

data class FavoriteStarRequest(val starIds: List<String>)
