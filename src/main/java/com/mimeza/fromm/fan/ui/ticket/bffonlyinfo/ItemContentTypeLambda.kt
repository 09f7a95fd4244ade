package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

// All grid items share the same (null) content type.
class ItemContentTypeLambda : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
    companion object {
        /**
         * Holds no state, so one shared instance serves every grid.
         */
        val instance = ItemContentTypeLambda()
    }
}
