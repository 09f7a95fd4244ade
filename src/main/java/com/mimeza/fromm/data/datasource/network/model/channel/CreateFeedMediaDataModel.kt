package com.mimeza.fromm.data.datasource.network.model.channel

/**
 * A media item of the feed post requests. No caller builds it and no file gives its fields, so it has none.
 */
class CreateFeedMediaDataModel
