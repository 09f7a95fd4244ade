package com.mimeza.fromm.fan.ui.chat.translation

/** A row of the older chat's translation language list: the header or a language. */
interface TranslationViewItem
