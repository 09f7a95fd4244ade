/*
 * Wraps a two-argument function so that equality and hash code follow that function, which makes
 * two wrappers of one function compare equal.
 */
package com.sendbird.android.ktx.extension.channel

import kotlin.jvm.internal.FunctionAdapter

internal class Function2Adapter(private val function: Function2<*, *, Unit>) : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = other is Function2Adapter && function == other.getFunctionDelegate()

    override fun hashCode() = function.hashCode()
}
