/*
 * A content-type function that returns null for every item, whatever its value.
 */
package com.mimeza.fromm.feature.ticket.component

object BffOnlyItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
