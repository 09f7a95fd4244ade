/*
 * A MaterialButton that fades while disabled: construction reads a disabled alpha from the
 * DefaultButton styleable and records the current alpha as the enabled one, and each setEnabled
 * call applies one of the two.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.mimeza.fromm.fan.R.styleable as Styleable

class DefaultButton @JvmOverloads constructor(
    context : Context, attrs: AttributeSet? = null
) : MaterialButton(context, attrs)  {

    private var disabledAlpha: Float = 1.0f

    private var enabledAlpha: Float = 1.0f

    init {
        attrs?.let {
            kotlin.runCatching {
                val arr: TypedArray =
                    context.obtainStyledAttributes(attrs, Styleable.DefaultButton)
                disabledAlpha = arr.getFloat(0, 1.0f)
                enabledAlpha = alpha
                if (!isEnabled) {
                    alpha = disabledAlpha
                }
                arr.recycle()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Returns early when enabledAlpha is 0f, which is also its value if setEnabled runs from
        // the superclass constructor, before the property initializers.
        if (enabledAlpha == 0f) return
        alpha = if (enabled) enabledAlpha else disabledAlpha
    }

}
