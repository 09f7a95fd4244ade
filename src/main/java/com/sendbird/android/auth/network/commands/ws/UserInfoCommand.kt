/*
 * Treats the payload as a login result and reads LoginInfo from its parsed JSON at construction.
 */
package com.sendbird.android.auth.network.commands.ws

import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext

internal class UserInfoCommand(context: SendbirdAuthContext, payload: String) : LoginResultCommand(payload) {
    val loginInfo = LoginInfo(context, payloadJson)
}
