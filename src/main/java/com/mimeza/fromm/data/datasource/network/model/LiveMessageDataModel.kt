package com.mimeza.fromm.data.datasource.network.model

/**
 * The message of SendLiveMessageBody. Nothing reads it and no file gives its fields, so it has none.
 */
class LiveMessageDataModel
