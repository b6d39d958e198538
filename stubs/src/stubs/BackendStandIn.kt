// Part of the test stand-in for the app's backend (not the real server): the entry point tests use.
//
// TRUST ORDER: the stand-in's self-signed certificate is trusted only by TLS clients set up AFTER
// BackendStandIn() (or BackendStandIn.installTrust()) has run in this JVM. It sets
// javax.net.ssl.trustStore / trustStorePassword / trustStoreType to a PKCS12 file under
// target/stand-in-tls-PID/ that holds this certificate only, sets SSLContext.setDefault(...) and
// HttpsURLConnection.setDefaultSSLSocketFactory(...). OkHttp reads the trust when an OkHttpClient is
// built (the app's IoSocket builds one when Koin first resolves ChatSocket), HttpsURLConnection when
// a connection object is made. So create the stand-in (or call installTrust()) before the app makes
// any client or connection, e.g. in @BeforeClass / at the start of @Before. From then on the JVM
// trusts no other certificate (the JDK's CA list is replaced), which is fine: there is no internet.
package stubs

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the app's backend: an HTTPS REST server and a socket.io server, both on 127.0.0.1
 * on ports the system picks, both with a certificate for "localhost" and 127.0.0.1, sharing one
 * [store]. Start it with the constructor; [close] stops both servers.
 *
 *     BackendStandIn().use { backend ->
 *         backend.get("/api/v1/users/{id}") { req -> ApiResponse.ok(backend.store.table<User>("users")[req.pathParam("id")]) }
 *         backend.socket.on("message") { ev -> ev.connection.emit("message", ev.args[0]) }
 *         // give the app backend.apiHost, backend.socketHost, backend.deepLinkHost as its environment
 *     }
 */
class BackendStandIn : AutoCloseable {
    val store = MemoryStore()

    private val router = Router()
    private val executor: ExecutorService
    private val http: HttpsServer

    val socket: SocketStandIn

    /** Port of the HTTPS REST server. */
    val apiPort: Int

    /** The REST host as the app stores it ("127.0.0.1:PORT"; the app prepends "https://"). */
    val apiHost: String get() = "127.0.0.1:$apiPort"

    /** The socket.io host as the app stores it ("127.0.0.1:PORT"; the app prepends "https://"). */
    val socketHost: String get() = socket.host

    /** The deep-link host; the same HTTPS server as the REST API. */
    val deepLinkHost: String get() = apiHost

    /** "https://127.0.0.1:PORT", for tests that call the REST server themselves. */
    val apiBaseUrl: String get() = "https://$apiHost"

    init {
        installTrust()
        executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-http").apply { isDaemon = true } }
        http = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(StandInTls.serverContext())
            createContext("/", router)
            setExecutor(executor)
            start()
        }
        apiPort = http.address.port
        socket = try {
            SocketStandIn()
        } catch (e: Throwable) {
            http.stop(0)
            executor.shutdownNow()
            throw e
        }
    }

    /** Adds a route: [method] (GET, POST...) and a path pattern with {name} segments. See [Router]. */
    fun route(method: String, pattern: String, handler: RouteHandler) = router.add(method, pattern, handler)

    fun get(pattern: String, handler: RouteHandler) = route("GET", pattern, handler)
    fun post(pattern: String, handler: RouteHandler) = route("POST", pattern, handler)
    fun put(pattern: String, handler: RouteHandler) = route("PUT", pattern, handler)
    fun patch(pattern: String, handler: RouteHandler) = route("PATCH", pattern, handler)
    fun delete(pattern: String, handler: RouteHandler) = route("DELETE", pattern, handler)

    override fun close() {
        try {
            socket.close()
        } finally {
            http.stop(0)
            executor.shutdownNow()
        }
    }

    companion object {
        /** Makes this JVM's TLS clients trust the stand-in's certificate; see the note at the top. */
        @JvmStatic
        fun installTrust() = StandInTls.installTrust()
    }
}
