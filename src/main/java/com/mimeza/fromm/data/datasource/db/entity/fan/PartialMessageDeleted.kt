/*
 * Partial row for MessageDao.updateMessagesDeleted, which writes only deleted and deletedAt.
 */
package com.mimeza.fromm.data.datasource.db.entity.fan

data class PartialMessageDeleted(
    val id: String,
    val deleted: Boolean,
    val deletedAt: Long
)
