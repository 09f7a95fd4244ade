/*
 * Holds a row id with its deleted flag and deletion time.
 */
package com.mimeza.fromm.data.datasource.db.entity.arti

data class StarChatDeletedUpdate(
    val id: String,
    val deleted: Boolean,
    val deletedAt: Long
)
