/*
 * Enum of the three type values a ticket DTO can take.
 */
package com.mimeza.fromm.domain.fan.dto

enum class `TicketDto$Type` {
    NORMAL, USING, SCHEDULED
}
