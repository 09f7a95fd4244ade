/*
 * Each extension source has a short prefix that getValue puts in front of a value, so
 * UIKit.getValue("1") gives "u1".
 */
package com.sendbird.android.auth.internal

internal enum class ExtensionFrom(private val key: String, private val shortCut: String) {
    None("none", ""),
    Core("core", "c"),
    UIKit("sb_uikit", "u"),
    AIAgent("ai_agent", "a");

    fun getValue(value: String): String = shortCut + value

    companion object
}
