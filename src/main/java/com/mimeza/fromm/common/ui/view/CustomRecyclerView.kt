/*
 * A RecyclerView whose fading edge shows only at the top and extends across the padding.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }

    override fun getTopPaddingOffset(): Int {
        return -paddingTop
    }

    /**
     * Returning true makes View apply the offsets above, moving the fade region up over the top
     * padding and down over the bottom padding.
     */
    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }

}
