package com.sendbird.android.auth.network.client

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * A proxy selector that uses the default proxy selector.
 * If the default proxy selector returns null or fails, the [Proxy.NO_PROXY] is used.
 */
internal class DefaultProxySelector : java.net.ProxySelector() {
    override fun connectFailed(
        uri: URI?,
        sa: SocketAddress?,
        ioe: IOException?
    ) {
        ProxySelector.getDefault()?.connectFailed(uri, sa, ioe)
    }

    /**
     * The default selector is looked up on every call, so a later ProxySelector.setDefault takes
     * effect.
     */
    override fun select(uri: URI?): MutableList<Proxy> {
        return try {
            ProxySelector.getDefault()?.select(uri) ?: arrayListOf(Proxy.NO_PROXY)
        } catch (e: Exception) {
            arrayListOf(Proxy.NO_PROXY)
        }
    }
}
