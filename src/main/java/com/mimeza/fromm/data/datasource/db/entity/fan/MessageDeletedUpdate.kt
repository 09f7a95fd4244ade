/*
 * Pairs a message id with its deleted flag and deletion timestamp.
 */
package com.mimeza.fromm.data.datasource.db.entity.fan

data class MessageDeletedUpdate(
    val id: String,
    val deleted: Boolean,
    val deletedAt: Long
)
