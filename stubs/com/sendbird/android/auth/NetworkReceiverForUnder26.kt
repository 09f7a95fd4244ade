// Stand-in: the chat SDK's connectivity broadcast receiver for old Android versions (not in the
// tree): on each connectivity broadcast it asks the network receiver to check the state again.
package com.sendbird.android.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class NetworkReceiverForUnder26(private val receiver: NetworkReceiver) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        receiver.checkNetworkState(null)
    }
}
