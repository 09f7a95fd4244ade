/*
 * Builds a new b_2 from outer.a.a.b each time it is invoked.
 */
package com.sendbird.android.internal.network.session

internal class SessionManagerImplSessionKeyPrefs2(private val outer: d_2) : () -> Any {

    override fun invoke(): Any = b_2(outer.a.a.b)

}
