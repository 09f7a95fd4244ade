/*
 * Maps a row index to its content type by applying contentType to items[index]; an index outside
 * the list throws.
 */
package com.mimeza.fromm.common.compose.components.list

class SimpleCheckListContentTypeSelector(
    private val items: List<Any>,
    private val contentType: (Any?) -> Any?
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val result = contentType.invoke(items[index])
        return result
    }
}
