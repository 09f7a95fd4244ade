/*
 * Immutable value holding a list of friend strings, compared by content.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan

data class GoodbyeFriendRequest(val friends: List<String>)
