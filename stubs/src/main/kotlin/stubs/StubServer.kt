// Stand-in: the loopback HTTPS server that hosts the sign-in (OIDC) stand-in and the backend
// stand-in, for tests and local runs. Not part of the app.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Date
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlinx.serialization.json.JsonElement
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * HTTPS on loopback with a certificate made at start for "localhost". [trustInThisJvm] is the
 * host's part: it makes this JVM's HTTPS clients trust that certificate, as a device would trust
 * a real server's.
 */
class StubServer(port: Int = 0) {
    private val keyStore: KeyStore
    private val server: HttpsServer
    val oidc: OidcStub
    val backend: BackendStub

    init {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500Name("CN=localhost")
        val now = System.currentTimeMillis()
        val holder = JcaX509v3CertificateBuilder(
            name, BigInteger.valueOf(now), Date(now - 60_000), Date(now + 86_400_000L * 365), name, keys.public,
        ).addExtension(Extension.subjectAlternativeName, false, GeneralNames(GeneralName(GeneralName.dNSName, "localhost")))
            .build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
        val cert: X509Certificate = JcaX509CertificateConverter().getCertificate(holder)
        keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            setKeyEntry("stub", keys.private, PASSWORD, arrayOf(cert))
        }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD) }
        val serverContext = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, SecureRandom()) }
        server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.httpsConfigurator = HttpsConfigurator(serverContext)
        // Requests are answered side by side, so a slow one does not hold back the others.
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        oidc = OidcStub(this)
        backend = BackendStub(this)
    }

    val origin: String get() = "https://localhost:${server.address.port}"

    fun handle(path: String, handler: (HttpExchange) -> Unit) {
        server.createContext(path) { exchange ->
            try {
                handler(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                respond(exchange, 500, """{"error":"internal","message":"${e.message}"}""")
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** Makes HTTPS connections of this JVM trust the stand-in's certificate. */
    fun trustInThisJvm() {
        // Only HttpsURLConnection uses this default, and only for connections opened after the
        // call. Clients with their own TLS setup still reject the self-signed certificate, which
        // chains to no public certificate authority, unlike a real server's.
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        val context = SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, SecureRandom()) }
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }

    companion object {
        private val PASSWORD = "stub".toCharArray()

        fun respond(exchange: HttpExchange, status: Int, body: String, contentType: String = "application/json") =
            respondBytes(exchange, status, body.toByteArray(), contentType)

        fun respond(exchange: HttpExchange, status: Int, json: JsonElement) = respond(exchange, status, json.toString())

        fun respondBytes(exchange: HttpExchange, status: Int, body: ByteArray, contentType: String) {
            exchange.responseHeaders.set("Content-Type", contentType)
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
        }

        /** Form or query parameters, URL-decoded. */
        fun params(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                java.net.URLDecoder.decode(k, Charsets.UTF_8) to java.net.URLDecoder.decode(v, Charsets.UTF_8)
            }

        /** Starts both stand-ins and waits; the app reaches them with -Dzalnotro.server=<origin>. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(args.firstOrNull()?.toInt() ?: 8443).start()
            println("Stand-ins listening at ${server.origin} (OIDC discovery ${server.origin}/.well-known/openid-configuration, backend ${server.origin}/api/mobile)")
            Thread.currentThread().join()
        }
    }
}
