package com.mimeza.fromm.data.repositories.chat

import com.mimeza.fromm.data.datasource.network.body.TranslationError

/** Bound reference to [TranslationError.Companion.convert]. */
internal class TranslateResultFunction :
    Function2<String, Map<String, Any>, TranslationError?> by TranslationError.Companion::convert
