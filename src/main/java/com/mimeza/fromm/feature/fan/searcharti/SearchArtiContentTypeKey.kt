/*
 * Gives every grid item the same content type, null, whatever the item is.
 */
package com.mimeza.fromm.feature.fan.searcharti

internal object SearchArtiContentTypeKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
