/*
 * Room table sending_message storing only message ids as primary keys.
 */
package com.mimeza.fromm.data.datasource.db.entity.fan

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sending_message")
data class SendingMessageEntity(
	@PrimaryKey
	val id: String
)
