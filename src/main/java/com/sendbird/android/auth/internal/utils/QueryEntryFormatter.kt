/*
 * Joins a map entry into a query pair, so the entry ("page", "2") becomes "page=2".
 */
package com.sendbird.android.auth.internal.utils

internal object QueryEntryFormatter : Function1<MutableMap.MutableEntry<String, String>, String> {
    override fun invoke(it: MutableMap.MutableEntry<String, String>): String =
        "${it.key}=${it.value}"
}
