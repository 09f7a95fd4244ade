/*
 * Content-type function that returns null for any item, shared through a single instance.
 */
package com.mimeza.fromm.common.compose.components.list

class SimpleCheckListNullContentType : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = null

    companion object {

        @JvmField
        val instance = SimpleCheckListNullContentType()
    }
}
