/*
 * Wraps a view callback as a function object that passes each view straight through to it.
 */
package com.mimeza.fromm.core.android.utils.extensions

import android.view.View

@Suppress("FunctionName")
internal class SingleClickListenerLambda(private val onSingleClick: (View) -> Unit): (View) -> Unit {
    override fun invoke(view: View) {
        onSingleClick.invoke(view)
    }
}
