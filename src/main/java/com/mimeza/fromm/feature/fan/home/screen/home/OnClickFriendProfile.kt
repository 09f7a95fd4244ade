/*
 * HomeViewIntent carrying one ChatRoomDetail, with data-class equality on that value.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import app.friends.ChatRoomDetail

data class OnClickFriendProfile(val friend: ChatRoomDetail) : HomeViewIntent
