// Stand-in: the chat SDK's web socket stat collector (not in the tree, not served). It follows one
// connection attempt through the stat states (started, socket opened, LOGI received or failed,
// disconnected); each state registers itself here and records its stat with the stat manager.
package app.dispatch2

import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LoginFailedCommand
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.ConnectedStatData
import com.sendbird.android.auth.stat.ConnectedState
import com.sendbird.android.auth.stat.ConnectionStarted
import com.sendbird.android.auth.stat.ConnectionStartedStatData
import com.sendbird.android.auth.stat.Disconnected
import com.sendbird.android.auth.stat.DisconnectedStatData
import com.sendbird.android.auth.stat.IdleStatData
import com.sendbird.android.auth.stat.StatCollectable
import com.sendbird.android.auth.stat.StatCollectorAdapter
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.WsOpened
import com.sendbird.android.auth.stat.WsOpenedStatData
import com.sendbird.android.exception.SendbirdException

internal class DispatchHolder(private val statCollectorManager: StatCollectorManager) {
    @Volatile var state: StatCollectable = idle("", null, 0)
    private var connectionId: String? = null

    private fun idle(host: String, id: String?, trial: Int) = StatCollectorAdapter(IdleStatData(host, id, trial))

    @Synchronized fun register(stat: StatCollectable) = stat.register(this)
    fun recordStat(stat: BaseStat) = statCollectorManager.appendStat(stat)
    fun addStat(stat: StatCollectable) = register(stat)

    @Synchronized fun initializeState() {
        val idle = (state as? StatCollectorAdapter)?.manager
        state = idle(idle?.hostUrl ?: "", connectionId, idle?.accumulatedTrial ?: 0)
    }

    fun onWebSocketConnectionStarted(userId: String?) { connectionId = "$userId-${System.nanoTime()}" }

    @Synchronized fun onConnectStarted(hostUrl: String) {
        val trial = ((state as? StatCollectorAdapter)?.manager?.accumulatedTrial ?: 0) + 1
        register(ConnectionStarted(ConnectionStartedStatData(hostUrl, connectionId, JsonUtils.currentNetworkTimeMillis(), trial)))
    }

    @Synchronized fun onWebSocketOpened(result: DnsLookUpResult?) {
        val (host, id, startedAt, trial) = (state as? ConnectionStarted)?.data ?: return
        register(WsOpened(WsOpenedStatData(host, id, startedAt, trial, JsonUtils.currentNetworkTimeMillis() - startedAt, result)))
    }

    @Synchronized fun onLogiReceived(command: LoginResultCommand) {
        val opened = state as? WsOpened ?: return
        if (command is LoginFailedCommand) return register(opened.withError(command.exception))
        val d = opened.data
        register(ConnectedState(ConnectedStatData(d.hostUrl, d.connectionId, d.connectionStartedAt, d.accumulatedTrial,
            d.webSocketOpenedLatency, JsonUtils.currentNetworkTimeMillis() - d.connectionStartedAt, d.dnsLookUpResult)))
    }

    @Synchronized fun onConnectionFailed(e: SendbirdException) {
        when (val s = state) {
            is WsOpened -> register(s.withError(e))
            is ConnectionStarted -> initializeState()
            else -> Unit
        }
    }

    @Synchronized fun onDisconnected(closeCode: Int, closeReason: String) {
        if (state !is ConnectedState) return
        val host = (state as ConnectedState).data.hostUrl
        register(Disconnected(DisconnectedStatData(host, connectionId, closeCode, closeReason)))
    }

    fun notifyMovedToBackground() = onConnectionFailed(SendbirdException("Moved to background.", 800102))
}
