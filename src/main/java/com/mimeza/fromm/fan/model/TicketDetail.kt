/*
 * Declares a class whose only member is a nested enum of three ticket types.
 */
package com.mimeza.fromm.fan.model

class TicketDetail {

    enum class TicketType {
        PRODUCT, USING, CHANGE
    }
}
