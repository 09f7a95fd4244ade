/*
 * Defines a MainAction that carries a chat room id and a host chat room id.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main

/**
 * Being a data class, instances with equal ids compare equal.
 */
data class OnCreate(
    val chatRoomId: String,
    val hostChatRoomId: String
) : MainAction
