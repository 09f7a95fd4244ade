/*
 * Bridges Drawable.Callback to one of two receivers chosen by kind. For kind 0, every callback is
 * re-raised on the MediaUrl target itself, so that drawable's own callback chain handles it. For
 * other kinds, invalidation updates two state values on the a_2 target, and scheduling goes
 * through the Handler held in b_2.a.
 */
package app.drawable.bridge

import android.graphics.drawable.Drawable
import android.os.Handler
import com.google.accompanist.drawablepainter.a_2
import com.google.accompanist.drawablepainter.b_2
import geometry.SizeValue
import sizes.SizeUtils
import state.ConfigState

// kind 0 forwards to a MediaUrl drawable, any other kind drives a drawable painter
class DrawableCallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        when (kind) {
            0 -> {
                val mediaDrawable = target as MediaUrl
                mediaDrawable.invalidateSelf()
            }
            else -> {
                val painter = target as a_2
                // Adds one to s on every invalidation, so each call stores a fresh value even when
                // the size computed below is unchanged.
                painter.s.setValue((painter.s.value as Number).toInt() + 1)
                val drawable = painter.f
                // 9205357640488583168L is the packed value of an unspecified size
                val newIntrinsicSize = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0)
                    // A drawable that reports -1 for either dimension has no intrinsic size, so it
                    // takes the unspecified value instead.
                    SizeUtils.packSize(drawable.intrinsicWidth, drawable.intrinsicHeight)
                else 9205357640488583168L
                painter.C.setValue(SizeValue(newIntrinsicSize))
            }
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> {
                val mediaDrawable = target as MediaUrl
                mediaDrawable.scheduleSelf(what, `when`)
            }
            else -> {
                val h = b_2.a as ConfigState<Handler>
                // Drawable scheduling times are on the uptime clock, which is the same base that
                // postAtTime expects.
                h.value.postAtTime(what, `when`)
            }
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        when (kind) {
            0 -> {
                val mediaDrawable = target as MediaUrl
                mediaDrawable.unscheduleSelf(what)
            }
            else -> {
                val h = b_2.a as ConfigState<Handler>
                h.value.removeCallbacks(what)
            }
        }
    }
}
