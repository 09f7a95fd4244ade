package com.mimeza.fromm.feature.chat.utils

/**
 * The languages a chat room's messages can be translated into: the code the translation service
 * takes and the name the settings list shows (in Korean, the app's first language).
 */
enum class TranslationLanguage(val languageCode: String, val korDisplayName: String) {
    KO("ko", "한국어"),
    EN("en", "영어"),
    JA("ja", "일본어"),
    ZH_CN("zh-CN", "중국어(간체)"),
    ZH_TW("zh-TW", "중국어(번체)"),
}
