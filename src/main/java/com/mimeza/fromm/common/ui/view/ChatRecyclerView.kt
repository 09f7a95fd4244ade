/*
 * After each layout, compares the list's height with the height recorded at the previous layout
 * and scrolls the content by any shrinkage, so the bottom stays in view; any exception thrown
 * during layout is recorded to Crashlytics instead of propagating.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * 높이가 줄어들면 줄어든 만큼 스크롤해서 하단 위치를 유지하는 채팅 리스트
 */
class ChatRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs, 0) {
    private var lastHeight = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        try {
            super.onLayout(changed, left, top, right, bottom)

            val height = bottom - top

            val offset = height - lastHeight

            lastHeight = height

            // A drop from 800 to 500 gives offset -300 and scrolls by 300 px; growth, including
            // the first layout from 0, scrolls nothing.
            if (offset < 0) {
                scrollBy(0, -offset)
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
