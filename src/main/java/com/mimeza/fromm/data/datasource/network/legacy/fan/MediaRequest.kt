/*
 * Pairs an optional creation date with an integer size; both are read-only.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan

import java.util.Date

data class MediaRequest(
    val createdAt: Date?,
    val size: Int,
)
