/*
 * Wraps a lambda as a Runnable, and run invokes it whatever the type value is.
 */
package com.pedro.common

class LambdaRunnable(private val type: Int, private val action: () -> Unit): Runnable {
    override fun run() {
        when (type) {
            0 -> action.invoke()
            else -> action.invoke()
        }
    }
}
