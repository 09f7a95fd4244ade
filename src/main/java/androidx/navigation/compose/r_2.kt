/*
 * Restores navigation controller state from a saved Bundle, requests landscape orientation, or
 * maps a Target to a string, depending on the variant the instance is built with. The restore path
 * copies several things out of prefixed bundle keys into the object that o_2.h returns: the
 * navigator state, the back stack array, the destination-to-id pairs and the per-id saved stacks.
 * It then sets that object's deep-link flag and returns it.
 */
package androidx.navigation.compose

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.work.z_2
import com.mimeza.fromm.domain.live.models.RoomInfo.Target
import app.ui.common.UiHelpers
import h2.NavBackStackEntryState

/**
 * Field a picks the behavior on every call: 0 restores state, 1 handles orientation, and any other
 * value resolves a Target label. Variant 1 requires b to be an Activity.
 */
class r_2(val b: Context, val a: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // Creates a controller and restores its saved navigation state from the bundle
        fun invoke1(p: Any?): Any? {
            val p1 = p as Bundle?
            val entry = o_2.h(this.b)
            if (p1 != null) {
                // The class loader from entry.a must be set before any parcelable is read below,
                // or the saved entries could not be unmarshalled.
                p1.setClassLoader(entry.a.classLoader)
            }
            val navState = entry.b
            val stateMap = navState.m
            if (p1 != null) {
                navState.d = if (p1.containsKey("android-support-nav:controller:navigatorState")) UiHelpers.getBundleOrThrow(p1, "android-support-nav:controller:navigatorState") else null
                navState.e = if (p1.containsKey("android-support-nav:controller:backStack")) {
                    UiHelpers.getParcelableArrayListOrThrow(p1, "android-support-nav:controller:backStack").toTypedArray()
                } else null
                stateMap.clear()
                if (p1.containsKey("android-support-nav:controller:backStackDestIds") && p1.containsKey("android-support-nav:controller:backStackIds")) {
                    val destIds = p1.getIntArray("android-support-nav:controller:backStackDestIds") ?: z_2.B("android-support-nav:controller:backStackDestIds")
                    val ids = p1.getStringArrayList("android-support-nav:controller:backStackIds") ?: z_2.B("android-support-nav:controller:backStackIds")
                    var idx = 0
                    // Destination ids and string ids are paired by position, so ids needs at least
                    // as many elements as destIds. An empty string is stored as null: destIds [5,
                    // 7] with ids ["a", ""] gives l[5] = "a" and l[7] = null.
                    for (destId in destIds) {
                        navState.l[destId] = if (ids[idx] != "") ids[idx] else null
                        idx++
                    }
                }
                if (p1.containsKey("android-support-nav:controller:backStackStates")) {
                    val iterable = p1.getStringArrayList("android-support-nav:controller:backStackStates") ?: z_2.B("android-support-nav:controller:backStackStates")
                    // Each listed id has its own bundle entry under the prefix plus the id; ids
                    // without that entry are skipped and get no stack.
                    for (str in iterable) {
                        val key = StringBuilder().append("android-support-nav:controller:backStackStates:").append(str).toString()
                        if (p1.containsKey(key)) {
                            val desc = StringBuilder().append("android-support-nav:controller:backStackStates:").append(str).toString()
                            val parcelableStates = UiHelpers.getParcelableArrayListOrThrow(p1, desc)
                            val stackDeque = ArrayDeque<NavBackStackEntryState>(parcelableStates.size)
                            for (item in parcelableStates) {
                                // addLast keeps the saved order, so the first parcelable stays at
                                // the head of the restored deque.
                                stackDeque.addLast(NavBackStackEntryState(item))
                            }
                            stateMap[str] = stackDeque
                        }
                    }
                }
            }
            if (p1 != null) {
                val deepLinked = p1.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                var handled: Boolean? = null
                // A missing key leaves the flag unset, which falls back to false
                if (!deepLinked) {
                    // Reading again with default true tells the two cases apart: a stored false
                    // fails both reads and sets handled to false, while an absent key passes this
                    // read and leaves handled null.
                    if (!p1.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        handled = deepLinked
                    }
                } else {
                    handled = deepLinked
                }
                val finalHandled = handled ?: false
                entry.e = finalHandled
            }
            return entry
        }

        fun invoke2(p: Any?): Any? {
            // Only true requests landscape (orientation constant 0); false changes nothing and
            // still returns Unit.
            if (p as Boolean) {
                val activity = this.b as Activity
                activity.setRequestedOrientation(0)
            }
            return Unit
        }

        fun invoke3(p: Any?): Any? {
            val target = p as Target
            // Ordinals 0 to 2 each select a fixed string resource; any other ordinal throws
            // NoWhenBranchMatchedException.
            val resId = when (target.ordinal) {
                0 -> 2131952326
                1 -> 2131952325
                2 -> 2131952324
                else -> throw NoWhenBranchMatchedException()
            }
            return this.b.getString(resId)
        }

        return when (a) {
            0 -> invoke1(p)
            1 -> invoke2(p)
            else -> invoke3(p)
        }
    }
}
