/*
 * Launch event that carries a host chat room id and a target chat room id.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

data class Chat(val hostChatRoomId: String, val chatRoomId: String)
    : LaunchEvent
