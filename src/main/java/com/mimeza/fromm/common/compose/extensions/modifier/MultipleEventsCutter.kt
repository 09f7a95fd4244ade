package com.mimeza.fromm.common.compose.extensions.modifier

/** Lets an event through unless another one came less than 300ms before it. */
internal interface MultipleEventsCutter {
    fun processEvent(event: () -> Any)
}

internal class MultipleEventsCutterImpl : MultipleEventsCutter {
    private var lastEventTimeMs = 0L

    override fun processEvent(event: () -> Any) {
        val now = System.currentTimeMillis()
        if (now - lastEventTimeMs >= 300L) event()
        lastEventTimeMs = now
    }
}
