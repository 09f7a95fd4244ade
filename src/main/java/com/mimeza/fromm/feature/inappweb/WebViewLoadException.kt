/*
 * Declares an Exception subclass that carries no message and no cause.
 */
package com.mimeza.fromm.feature.inappweb

class WebViewLoadException : Exception()
