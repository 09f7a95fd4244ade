/*
 * Renders TicketMainContent with fixed sample data. The data is a list of two TicketProducts and a
 * Ticket built around a third product, with TicketStatus.DEFAULT, two Dates created at call time
 * and the value 10. Unlike the other two lambdas, this one is a class, and its companion's init
 * builds an instance when the companion is loaded.
 */
package com.mimeza.fromm.feature.ticket.main

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import java.util.Date
import kotlin.jvm.internal.Lambda
import model.Ticket
import model.TicketProduct
import model.TicketStatus

internal class TicketMainLambda3 : Lambda<Unit>(2), Function2<h_2, Int, Unit> {

    /**
     * Example: when changed is 6, changed and 0xb is 2, so the body may be skipped; when changed
     * is 1, the result is 1, so the content is rendered.
     */
    override fun invoke(composer: h_2, changed: Int) {
        // Skip to the end of the group when nothing changed and skipping is allowed.
        if ((changed and 0xb) == 2 && (composer as l_2).A()) {
            composer.N()
        } else {
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.feature.ticket.main.ComposableSingletons\$TicketMainScreenKt.lambda-3.<anonymous> (TicketMainScreen.kt:183)")
            }
            // Sample data for the preview.
            TicketMainContent(
                null,
                kotlin.collections.q_2.N(
                    arrayOf(
                        TicketProduct("", "", "1\uc778 \uc774\uc6a9\uad8c", "\uacb0\uc81c\uc218\ub2e8", 1, 1, "KRW", "10,000", 10000.0f),
                        TicketProduct("", "", "2\uc778 \uc774\uc6a9\uad8c", "\uacb0\uc81c\uc218\ub2e8", 2, 2, "KRW", "10,000", 10000.0f)
                    )
                ),
                Ticket(
                    "", "", "",
                    TicketProduct("", "", "3\uc778 \uc774\uc6a9\uad8c", "\uacb0\uc81c\uc218\ub2e8", 3, 3, "KRW", "10,000", 10000.0f),
                    TicketStatus.DEFAULT, Date(), Date(), 10
                ),
                null,
                composer,
                576,
                9
            )
            // Closes the section opened before the TicketMainContent call. Like that c0, it runs
            // only when m_2.L() is true.
            if (m_2.L()) {
                m_2.b0()
            }
        }
    }

    /**
     * marker is always 0. The init block does not store the instance it creates, so that code only
     * runs the constructor.
     */
    companion object {
        @JvmField
        val marker: Int = 0

        init {
            TicketMainLambda3()
        }
    }
}
