// Stand-in: the chat SDK's answer to an API request (not in the tree): the response JSON or the error.
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonObject

internal typealias Response = ResultBase<JsonObject>
