/*
 * Pins down how JsCallBuilder turns a function name and its arguments into a javascript: URL, and
 * that it refuses argument types it does not know.
 */
package com.mimeza.fromm.core.platform.web

import org.junit.Assert.assertEquals
import org.junit.Test

class JsCallBuilderTest {
    @Test
    fun eachArgumentBecomesItsJavaScriptLiteral() {
        val script = JsCallBuilder.buildScript(
            "refreshEditPost", "fan", 12L, "say \"hi\"", true, WebSingletonHolder.INSTANCE, listOf(1, 2),
        )
        // Strings are quoted with inner quotes escaped, the Long is bare,
        // WebSingletonHolder.INSTANCE becomes undefined and the list a spaceless array; arguments
        // are joined by a comma and a space.
        assertEquals("javascript:refreshEditPost(\"fan\", 12, \"say \\\"hi\\\"\", true, undefined, [1,2])", script)
    }

    @Test
    fun aCallWithoutArgumentsHasEmptyParentheses() {
        assertEquals("javascript:nativeBack()", JsCallBuilder.buildScript("nativeBack"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnsupportedArgumentIsRefused() {
        // A plain Any() matches no supported type.
        JsCallBuilder.buildScript("refreshPost", Any())
    }
}
