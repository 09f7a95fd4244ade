/*
 * Wraps a socket factory taken from a default TLS SSLContext and limits each socket that its
 * createSocket methods return to TLSv1.1 and TLSv1.2, when that socket is an SSLSocket. Each
 * overload passes its arguments to the delegate, then runs the result through enableTls before
 * returning it. Cipher suite queries go straight to the delegate. Callers get the delegate's
 * sockets with only the enabled protocol list changed.
 */
package com.pedro.common

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory : SSLSocketFactory() {

    /**
     * Passing null key managers, trust managers and random source makes the context use the
     * platform defaults for each.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory
    companion object {
        private fun enableTls(socket: Socket?) {
            // Null or non-SSL sockets come back untouched, and only SSLSocket instances get their
            // protocol list replaced.
            if (socket is SSLSocket) {
                socket.enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2")
            }
        }
    }
    @Throws(IOException::class)
    override fun createSocket(): Socket {
        // The unconnected socket gets the protocol list too, so the limit is in place before its
        // later connect and handshake.
        val socket = delegate.createSocket()
        enableTls(socket)
        return socket
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val result = delegate.createSocket(s, host, port, autoClose)
        enableTls(result)
        return result
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        val result = delegate.createSocket(host, port)
        enableTls(result)
        return result
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        val result = delegate.createSocket(host, port, localHost, localPort)
        enableTls(result)
        return result
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        val result = delegate.createSocket(host, port)
        enableTls(result)
        return result
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val result = delegate.createSocket(address, port, localAddress, localPort)
        enableTls(result)
        return result
    }
}
