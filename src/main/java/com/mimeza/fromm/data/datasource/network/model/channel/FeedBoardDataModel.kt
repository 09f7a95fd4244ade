package com.mimeza.fromm.data.datasource.network.model.channel

/**
 * A board of FeedBoardBody. Nothing reads it and no file gives its fields, so it has none.
 */
class FeedBoardDataModel
