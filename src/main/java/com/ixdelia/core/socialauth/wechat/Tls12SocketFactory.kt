/*
 * Wraps an SSLSocketFactory so that each socket it returns that is an SSLSocket has its enabled
 * protocols set to TLSv1.1 and TLSv1.2. Cipher-suite queries go straight to the delegate. Each
 * createSocket overload forwards its arguments to the delegate and runs the result through patch
 * before returning it.
 */
package com.ixdelia.core.socialauth.wechat

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * 对创建的 Socket 强制设置启用的协议版本 (TLS 1.1/1.2)
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory = SSLContext.getInstance("TLSv1.2").apply {
    /**
     * Passing null key managers, trust managers and random source makes the context use the
     * platform defaults for each.
     */
    init(null, null, null)
}.socketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        patch(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket =
        patch(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        patch(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        patch(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        patch(delegate.createSocket(address, port, localAddress, localPort))

    // Plain sockets come back unchanged. Setting enabledProtocols limits the handshake to the
    // listed versions, and it throws IllegalArgumentException if the platform lacks one of them.
    private fun patch(socket: Socket) = socket.apply {
        if (this is SSLSocket) {
            enabledProtocols = TLS_V12_ONLY
        }
    }

    private companion object {
        private val TLS_V12_ONLY = arrayOf("TLSv1.1", "TLSv1.2")
    }
}
