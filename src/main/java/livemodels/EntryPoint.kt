package livemodels

/** Where a viewer comes into a live: the live room [liveRoomId] of channel [channelId]. */
data class EntryPoint(val channelId: String, val liveRoomId: String)
