package com.mimeza.fromm.data.datasource.network.body

/**
 * Body of ChannelApiService.createLiveRoom. No caller builds it and no file gives its fields, so it has none.
 */
class CreateLiveRoomRequest
