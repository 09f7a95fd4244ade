/*
 * Lists the languages the app offers; each pairs a language tag such as "zh-CN" with the
 * language's own name, exposed through getCode and getText.
 */
package com.mimeza.fromm.common.ui.constant

enum class Language(private val code: String, private val text: String) {
    KO("ko", "한국어"),
    JA("ja", "日本語"),
    EN("en", "English"),
    ZHCN("zh-CN", "简体中文"),
    ZHTW("zh-TW", "繁體中文"),
    VI("vi", "Tiếng Việt"),
    TH("th", "ภาษาไทย"),
    ES("es", "español"),
    FR("fr", "français"),
    ID("id", "Bahasa"),
    RU("ru", "Русский"),
    DE("de", "Deutsche"),
    IT("it", "Italiano");

    fun getCode(): String {
        return this.code
    }

    fun getText(): String {
        return this.text
    }
}
