/*
 * Partial row for MessageDao.hideMessage, which writes only hidden for this id.
 */
package com.mimeza.fromm.data.datasource.db.entity.fan

data class PartialMessageHidden(
    val id: String,
    val hidden: Boolean
)
