package com.mimeza.fromm.feature.inappweb.component.bottomsheet

/**
 * Content type for board items; always null.
 */
object SelectBoardNullContentType : (Any?) -> Any? {
    /**
     * Every item shares the same null content type.
     */
    override fun invoke(p1: Any?): Any? { return null }
}
