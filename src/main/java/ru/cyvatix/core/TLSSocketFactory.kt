/*
 * Wraps another SSLSocketFactory so that every SSL socket it hands out has its enabled protocols
 * reset to the TLS versions that socket supports. The companion's addTlsProtocolSupport builds
 * such a factory on the platform's default trust manager and installs it on an OkHttp builder,
 * only below Lollipop. The socket methods then run each time that client opens a connection.
 */
package ru.cyvatix.core

import android.os.Build

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import timber.log.Timber

/**
 * An SSLSocketFactory that switches on TLS 1.1 and 1.2, which Android before 5.0 supports but does
 * not enable by default (the flights servers refuse older protocols).
 */
class TLSSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Cipher suites pass through unchanged; only the protocols are altered.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * Layers TLS over an already connected socket; it is treated like the freshly created ones.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enableTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enableTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        enableTls(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * A non-SSL socket is returned untouched. A protocol the socket does not support is never
     * enabled, and SSLv3 is dropped even when supported.
     */
    private fun enableTls(socket: Socket): Socket {
        if (socket is SSLSocket) {
            socket.enabledProtocols = socket.supportedProtocols.filter { it in TLS_PROTOCOLS }.toTypedArray()
        }
        return socket
    }

    companion object {
        /**
         * Includes TLSv1, so servers offering only TLS 1.0 remain reachable.
         */
        private val TLS_PROTOCOLS = setOf("TLSv1", "TLSv1.1", "TLSv1.2")

        /**
         * Makes the client speak TLS 1.1/1.2 on Android before 5.0; nothing to do on newer ones.
         */
        @JvmStatic
        fun addTlsProtocolSupport(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            // On Lollipop and later the builder is returned as it came.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) return builder
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // The cast picks the KeyStore overload over the ManagerFactoryParameters one; a
                // null KeyStore means the system's default trusted certificates.
                trustManagerFactory.init(null as KeyStore?)
                // first() throws when no X509 trust manager exists; the catch below handles that.
                val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf(trustManager), null)
                // OkHttp gets the same trust manager the context was built with.
                builder.sslSocketFactory(TLSSocketFactory(sslContext.socketFactory), trustManager)
            } catch (e: Exception) {
                // On any failure the builder keeps its default socket factory.
                Timber.e(e, "TLS 1.2 could not be enabled")
            }
            return builder
        }
    }
}
