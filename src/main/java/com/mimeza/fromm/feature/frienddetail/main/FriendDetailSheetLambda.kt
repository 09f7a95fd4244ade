/*
 * Composable that renders StartPurchase with fixed sample data: one FanSummary, created with the
 * current Date, reused for every list entry.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.runtime.Composable
import fan.FanName
import fan.FanStatus
import fan.FanSummary
import java.util.Date
import ticket.Ticket
import ticket.TicketInfo

internal val FriendDetailSheetLambda: @Composable () -> Unit = {
    val fan = FanSummary(
        FanName.create(
            FanName.ARTIST,
            "아티명"
        ),
        Date(),
        1,
        FanStatus.ACTIVE,
        "", ""
    )
    StartPurchase(
        ticketInfo = TicketInfo.create(
            ticketType = TicketInfo.DEFAULT,
            ticket = Ticket.create(
                Ticket.DEFAULT,
                "티켓이름",
                "정기결제"
            )
        ),
        list = 0.until(10).map { fan },
        fans = listOf(fan, fan, fan),
        action = FriendDetailSheetActionLambda
    )
}
