/*
 * Connect callback that reports the context's current user with no error. Casting to
 * ConnectionStateManager throws for any other ConnectionContext.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.network.connection.ConnectionContext
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.user.User as SendbirdPartnerUser
import com.sendbird.android.exception.SendbirdException

internal class ConnectedConnectLambda(
    private val context: ConnectionContext,
    private val handler: (user: SendbirdPartnerUser?, exception: SendbirdException?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        handler((context as ConnectionStateManager).context.user, null)
    }
}
