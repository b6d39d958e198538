// Part of the test stand-in for the app's backend (not the real server): the socket.io server.
package stubs

import com.corundumstudio.socketio.AckRequest
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.MultiTypeArgs
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.listener.MultiTypeEventListener
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.util.RawValue
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import io.netty.channel.ChannelFuture
import io.netty.channel.EventLoopGroup
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/**
 * A socket.io server (netty-socketio: Engine.IO v4 / Socket.IO v4, as io.socket:socket.io-client 2.x
 * speaks) on 127.0.0.1, over TLS with the stand-in's certificate, default namespace "/" only.
 * Event arguments reach handlers as Gson JsonElements; anything emitted is written with Gson.
 * Handlers run on Netty's threads and may be added while clients are connected.
 *
 * Use netty-socketio 2.0.13 (Netty 4.1.115): 2.0.14 brings Netty 4.1.130, whose reentrancy change in
 * ByteToMessageDecoder makes netty-socketio read released buffers of polling POSTs, so the client's
 * namespace CONNECT and its events over polling are lost ("refCnt: 0").
 */
class SocketStandIn internal constructor() : AutoCloseable {
    private val server: SocketIOServer
    val port: Int

    /** "127.0.0.1:PORT": the app prepends "https://". */
    val host: String get() = "127.0.0.1:$port"

    init {
        val config = Configuration().apply {
            hostname = "127.0.0.1"
            port = 0
            keyStore = ByteArrayInputStream(StandInTls.keyStoreBytes())
            keyStorePassword = StandInTls.PASSWORD
            keyStoreFormat = "PKCS12"
            setSSLProtocol("TLS")
            bossThreads = 1
            workerThreads = 2
        }
        server = SocketIOServer(config)
        // startAsync() hands back Netty's bind future, which knows the port the system picked.
        val bound = server.startAsync().syncUninterruptibly() as ChannelFuture
        port = (bound.channel().localAddress() as InetSocketAddress).port
    }

    /** Clients connected now. */
    val connections: List<SocketConnection> get() = server.allClients.map { SocketConnection(it) }

    /**
     * Runs at the Engine.IO handshake (netty-socketio joins the default namespace then): handshake
     * query parameters such as the app's "token" are known, a v4 auth payload is not yet (it comes
     * with the client's CONNECT packet; read it in [on] handlers).
     */
    fun onConnect(handler: (SocketConnection) -> Unit) =
        server.addConnectListener { client -> guarded("connect") { handler(SocketConnection(client)) } }

    fun onDisconnect(handler: (SocketConnection) -> Unit) =
        server.addDisconnectListener { client -> guarded("disconnect") { handler(SocketConnection(client)) } }

    /** Calls [handler] for each [event] a client emits; every handler added for an event is called. */
    fun on(event: String, handler: (SocketEvent) -> Unit) {
        val listener = MultiTypeEventListener { client: SocketIOClient, data: MultiTypeArgs, ack: AckRequest ->
            guarded(event) {
                val args = data.args.map { if (it == null) JsonNull.INSTANCE else JsonParser.parseString(it.toString()) }
                handler(SocketEvent(SocketConnection(client), event, args, ack))
            }
        }
        // Up to MAX_ARGS arguments are read, each as a Jackson tree, then turned into Gson's.
        server.addMultiTypeEventListener(event, listener, *Array<Class<*>>(MAX_ARGS) { JsonNode::class.java })
    }

    /** Sends [event] to every connected client. */
    fun emit(event: String, vararg data: Any?) = server.broadcastOperations.sendEvent(event, *toWire(data))

    override fun close() {
        // stop() shuts Netty's two loop groups down one after the other, each with a 2 s quiet period;
        // ending them first without one makes close() take milliseconds instead of 4 s.
        for (name in listOf("bossGroup", "workerGroup")) {
            val field = SocketIOServer::class.java.getDeclaredField(name).apply { isAccessible = true }
            (field.get(server) as EventLoopGroup?)?.shutdownGracefully(0, 1, TimeUnit.SECONDS)
        }
        server.stop()
    }

    private fun guarded(what: String, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            System.err.println("Stand-in socket handler for '$what' failed")
            e.printStackTrace()
        }
    }

    internal companion object {
        const val MAX_ARGS = 8

        /** Gson writes each value; Jackson (netty-socketio's JSON) puts that text in as it is. */
        fun toWire(data: Array<out Any?>): Array<Any> =
            Array(data.size) { i -> RawValue((data[i] as? JsonElement)?.toString() ?: StandInJson.gson.toJson(data[i])) }
    }
}

/** One connected socket.io client. */
class SocketConnection(val client: SocketIOClient) {
    val id: String get() = client.sessionId.toString()

    /** A handshake query parameter, e.g. "token" as the app sends it (query = "token=..."). */
    fun query(name: String): String? = client.handshakeData.getSingleUrlParam(name)

    /** The Socket.IO v4 auth payload (IO.Options.auth) once the client's CONNECT packet came, else null. */
    val auth: JsonElement? get() = client.handshakeData.authToken?.let { StandInJson.gson.toJsonTree(it) }

    /** The "token" query parameter, else the "token" field of the auth payload. */
    val token: String?
        get() = query("token") ?: auth?.takeIf { it.isJsonObject }?.asJsonObject?.get("token")?.takeIf { it.isJsonPrimitive }?.asString

    fun emit(event: String, vararg data: Any?) = client.sendEvent(event, *SocketStandIn.toWire(data))

    fun disconnect() = client.disconnect()
}

/** One event a client emitted. */
class SocketEvent(
    val connection: SocketConnection,
    val name: String,
    val args: List<JsonElement>,
    private val ackRequest: AckRequest,
) {
    /** True when the client passed an acknowledgement callback. */
    val ackRequested: Boolean get() = ackRequest.isAckRequested

    /** Answers the client's acknowledgement callback (once; later calls are ignored). */
    fun ack(vararg data: Any?) = ackRequest.sendAckData(*SocketStandIn.toWire(data))
}
