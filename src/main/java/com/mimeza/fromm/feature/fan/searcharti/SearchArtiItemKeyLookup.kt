/*
 * Maps a grid index to a key by applying contentType to items[index]. The index must be within the
 * list.
 */
package com.mimeza.fromm.feature.fan.searcharti

internal class SearchArtiItemKeyLookup(
    private val items: List<*>,
    private val contentType: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
