/*
 * Passes the painter loaded from resource 2131231121 to q_2.a with the string "Back", a 24 by 24
 * U_2.h modifier on l_2.a, and the fixed colour r_2.c. No theme local is read, so the colour does
 * not follow LocalFrommColors, unlike MyProfileEditHeaderViewLambda1, which loads the same
 * resource. Only one guarded m_2.c0/b0 pair surrounds the branch.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.q_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.o_2
import kotlin.jvm.internal.Lambda
import painters.PainterResources

internal class MyProfileEditViewLambda1 : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    companion object {
        internal val instance: MyProfileEditViewLambda1 = MyProfileEditViewLambda1()
    }

    override fun invoke(p0: h_2, p1: Int) {
        if ((p1 and 0xb) == 2 && (p0 as l_2).A()) {
            p0.N()
        } else {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.fan.profile.mine.view.ComposableSingletons${'$'}MyProfileEditViewKt.lambda-1.<anonymous> (MyProfileEditView.kt:246)"
            )

            val a = androidx.compose.ui.l_2.a
            val f = 24f
            val o_: o_2 = U_2.h(a, f, f)
            // The arguments go in this order: painter, string, modifier, colour, p0, then 3512 and
            // 0.
            q_2.a(
                PainterResources.load(2131231121, p0, 0),
                "Back",
                o_,
                r_2.c,
                p0,
                3512,
                0,
            )

            if (m_2.L()) m_2.b0()
        }
    }
}
