package com.mimeza.fromm.feature.frienddetail.main

/**
 * Content type used for every friend item: none.
 */
internal object NullContentType : (Any?) -> Any? {
  /**
   * Returning null for every item places all friend cards in one shared content type.
   */
  override fun invoke(item: Any?): Any? = null
}
