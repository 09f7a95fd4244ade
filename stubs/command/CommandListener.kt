// Stand-in: the chat SDK's listener for app and network state (not in the tree): the SDK instance
// hears the app go to the foreground or background and the network come and go.
package command

import com.sendbird.android.auth.ApplicationStateListener
import com.sendbird.android.auth.NetworkEventListener

interface CommandListener : ApplicationStateListener, NetworkEventListener
