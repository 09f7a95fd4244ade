/*
 * Gives AgoraEndLiveRoomRequest the second name LiveRoomChannelId, so both refer to the same
 * single-field body.
 */
package com.mimeza.fromm.data.datasource.network.body

typealias LiveRoomChannelId = AgoraEndLiveRoomRequest
