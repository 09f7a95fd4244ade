/*
 * Maps any item, including null, to a null content type.
 */
package com.mimeza.fromm.feature.ticket.view

private object BFFOnlyViewNullKey : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? {
        return null
    }
}
