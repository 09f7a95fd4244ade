// Stand-in: the chat SDK's web socket command types (not in the tree, not served). A command whose
// type needs an ack is answered by the server with the same request id.
package com.sendbird.android.auth.network.commands

enum class CommandType(private val ackRequired: Boolean, val isBatchedAck: Boolean = false) {
    LOGI(true), MESG(true), FILE(true), ADMM(false), BRDM(false), MEDI(true), AEDI(false), FEDI(true),
    MRCT(true), READ(true), DLVR(false), SYEV(false), DELM(false), MTHD(false), PEDI(false), VOTE(true),
    MCNT(false), USEV(false), EROR(false), ENTR(true), EXIT(true), MACK(true, true), TPST(false), TPEN(false),
    PING(false), PONG(false), EXPR(false), UNRD(false);

    val isAckRequired: Boolean @JvmName("ackRequired") get() = ackRequired
    fun isAckRequired(): Boolean = ackRequired
}
