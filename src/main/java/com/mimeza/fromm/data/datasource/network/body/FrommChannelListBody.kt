package com.mimeza.fromm.data.datasource.network.body

/**
 * Answer of ChannelApiService.getMyFrommChannelList. Nothing reads it and no file gives its fields, so it has none.
 */
class FrommChannelListBody
