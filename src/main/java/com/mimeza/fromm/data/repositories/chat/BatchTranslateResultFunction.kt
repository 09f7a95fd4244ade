package com.mimeza.fromm.data.repositories.chat

import com.mimeza.fromm.data.datasource.network.body.BatchTranslationError

/** Bound reference to [BatchTranslationError.Companion.convert]. */
internal class BatchTranslateResultFunction :
    Function2<String, Map<String, String?>, BatchTranslationError?> by BatchTranslationError.Companion::convert
