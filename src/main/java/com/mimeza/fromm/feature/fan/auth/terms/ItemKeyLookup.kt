/*
 * Gives the key for a list index by passing the item at that index to the key function.
 */
package com.mimeza.fromm.feature.fan.auth.terms

class ItemKeyLookup(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
