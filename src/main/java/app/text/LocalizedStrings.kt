/*
 * Picks from a JSON object by language: ko, ja or any zh-prefixed language use their own key when
 * present, else "en", and unparsable input returns default.
 */
package app.text

import org.json.JSONObject

object LocalizedStrings {
    fun pickLocalized(json: String?, default: String?): String? {
        return try {
            val obj = JSONObject(json)
            val lang = java.util.Locale.getDefault().language
            val key = if (lang.startsWith("zh")) "zh" else lang
            if (listOf("ko", "ja", "zh").contains(key) && obj.has(key)) {
                obj.optString(key)
            } else {
                obj.optString("en")
            }
        } catch (e: Throwable) {
            default
        }
    }
}
