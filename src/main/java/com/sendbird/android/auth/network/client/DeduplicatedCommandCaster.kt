package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand

/**
 * Never returns, whatever the input. Callers must expect a ClassCastException from every call.
 */
internal class DeduplicatedCommandCaster(
    private val id: String,
    private val command: ReceiveSBCommand
) : (Any) -> Nothing {
    override fun invoke(dedupData: Any): Nothing {
        // No deduplication data of the expected type exists, so the cast always fails.
        throw ClassCastException()
    }
}
