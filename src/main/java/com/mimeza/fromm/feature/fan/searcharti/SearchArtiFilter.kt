/*
 * Filters a list by a search query, keeping each element whose a(...) returns true for the
 * lowercased query. An empty query returns the original list as it is.
 */
package com.mimeza.fromm.feature.fan.searcharti

import com.microsoft.clarity.uh.a as SearchArti
import java.util.Locale

internal class SearchArtiFilter(
    private val query: String,
    private val allArtis: List<SearchArti>
) : () -> List<SearchArti> {
    override fun invoke(): List<SearchArti> {
        var list = allArtis
        val s = query
        // An empty query keeps every arti.
        if (s.length != 0) {
            val list1 = ArrayList<SearchArti>()
            for (artis in list) {
                // Locale.ROOT keeps the lowercasing independent of the device locale, so "ABC"
                // becomes "abc" everywhere.
                val s1 = s.lowercase(Locale.ROOT)
                if (artis.a(s1)) {
                    list1.add(artis)
                }
            }
            // A non-empty query always yields a new list, even when every element matched.
            list = list1
        }
        return list
    }
}
