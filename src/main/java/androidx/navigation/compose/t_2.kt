/*
 * Picks the enter or exit transition for an animation scope by asking each destination in the
 * hierarchy of the relevant back stack entry in turn. Two flags, b.c and e, choose between two
 * sets of per-destination transition lambdas and two fallbacks. With both flags false, the C or s
 * lambdas and fallback d are used; otherwise the E or D lambdas and fallback c. The first non-null
 * lambda result wins, and if none yields one, the fallback is called with the same scope.
 */
package androidx.navigation.compose

import androidx.compose.runtime.Z_2
import h2.NavBackStackEntry
import app.support.AppUtils

class t_2(
    val b: ComposeNavigator,
    val c: (Any?) -> Any?,
    val d: (Any?) -> Any?,
    val e: Z_2,
    val a: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // Uses the first transition declared in the target's hierarchy, else the fallback
        fun resolveEnter(target: Any?): Any? {
            val scope = target as androidx.compose.animation.i
            val route = (scope.b() as NavBackStackEntry).b as ComposeNavigator.Destination
            var entry: Any? = null
            // Both flags must be false to take this branch; if either is true, the later loop runs
            // instead.
            if (!(b.c.value as Boolean) && !(e.value as Boolean)) {
                for (element_ in AppUtils.hierarchy(route)) {
                    // Elements that are not a ComposeNavigator.Destination, or that lack the
                    // lambda, give null and the walk continues.
                    val transition = if (element_ is ComposeNavigator.Destination) element_.C?.invoke(scope) else null
                    if (transition != null) {
                        entry = transition
                        break
                    }
                }
                if (entry == null) {
                    entry = d.invoke(scope)
                }
                return entry
            }
            for (element_ in AppUtils.hierarchy(route)) {
                val transition = if (element_ is ComposeNavigator.Destination) element_.E?.invoke(scope) else null
                if (transition != null) {
                    entry = transition
                    break
                }
            }
            if (entry == null) {
                entry = c.invoke(scope)
            }
            return entry
        }

        // Uses the first transition declared in the initial entry's hierarchy, else the fallback
        fun resolveExit(target: Any?): Any? {
            val scope = target as androidx.compose.animation.i
            // Exit reads scope.a() where enter reads scope.b(), so the lookup runs on the other
            // entry of the transition.
            val route = (scope.a() as NavBackStackEntry).b as ComposeNavigator.Destination
            var entry: Any? = null
            if (!(b.c.value as Boolean) && !(e.value as Boolean)) {
                for (element_ in AppUtils.hierarchy(route)) {
                    val transition = if (element_ is ComposeNavigator.Destination) element_.s?.invoke(scope) else null
                    if (transition != null) {
                        entry = transition
                        break
                    }
                }
                if (entry == null) {
                    entry = d.invoke(scope)
                }
                return entry
            }
            for (element_ in AppUtils.hierarchy(route)) {
                val transition = if (element_ is ComposeNavigator.Destination) element_.D?.invoke(scope) else null
                if (transition != null) {
                    entry = transition
                    break
                }
            }
            if (entry == null) {
                entry = c.invoke(scope)
            }
            return entry
        }
        return when (a) {
            0 -> resolveEnter(p)
            else -> resolveExit(p)
        }
    }
}
