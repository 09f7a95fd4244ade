package com.mimeza.fromm.data.datasource.sendbird

/**
 * One message of the live broadcast's chat as SendbirdService hands it out. errorCode is the send
 * error of a failed message, 0 otherwise; sender is null for a message without one.
 */
data class UserMessageModel(
    val messageId: Long,
    val createdAt: Long,
    val message: String,
    val errorCode: Int,
    val requestId: String,
    val isResendable: Boolean,
    val channelUrl: String,
    val sender: SenderModel?,
)
