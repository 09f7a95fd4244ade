// Stand-in: the chat SDK's shared Gson instance (not in the tree, not served).
package com.sendbird.android.auth

import com.google.gson.Gson

object AuthGson {
    @JvmField val gson: Gson = Gson()
    @JvmField val instance: Gson = gson
}

object GsonHolder {
    @JvmField val gson: Gson = AuthGson.gson
}
