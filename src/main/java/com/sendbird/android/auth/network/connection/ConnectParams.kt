package com.sendbird.android.auth.network.connection

/**
 * What a connection logs in with: the user's auth token (null without one) and the web socket host.
 */
internal class ConnectParams(val authToken: String?, val wsHost: String?)
