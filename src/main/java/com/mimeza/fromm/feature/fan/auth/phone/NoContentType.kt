/*
 * Content-type function that returns null for every item, whatever it receives.
 */
package com.mimeza.fromm.feature.fan.auth.phone

object NoContentType : (Any) -> Any? {
    override fun invoke(index: Any): Any? = null
}
