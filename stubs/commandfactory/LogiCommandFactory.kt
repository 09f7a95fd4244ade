// Stand-in: the chat SDK's LOGI parser (not in the tree): a LOGI with "error": true is a refused
// login (its code and message become the exception), any other the logged-in user's info.
package commandfactory

import com.google.gson.JsonParser
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.network.commands.ws.LoginFailedCommand
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.network.commands.ws.UserInfoCommand
import com.sendbird.android.exception.SendbirdException

internal object LogiCommandFactory {
    fun create(context: SendbirdAuthContext, payload: String): LoginResultCommand {
        val json = JsonParser.parseString(payload).asJsonObject
        if (json.get("error")?.takeIf { it.isJsonPrimitive }?.asBoolean != true) return UserInfoCommand(context, payload)
        val code = json.get("code")?.asInt ?: 0
        return LoginFailedCommand(SendbirdException(json.get("message")?.asString ?: "LOGI failed", code), payload)
    }
}
