/*
 * Wraps a Socket.IO client for one server URL, sending the user token in the connection query. The
 * constructor only builds the socket. connect opens it and attaches listeners that log connection
 * state. eventFlow turns one named event into a Flow that starts with a default value, parses each
 * event's arguments, and removes its listener when collection stops.
 */
package work.connect.iosocket.feature.role.customer.chats.chat.socket.entity

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import java.net.URI
import okhttp3.OkHttpClient
import socketclient.SocketClient

class IoSocket(
    private val url: String,
    userToken: String,
) : SocketClient {
    /**
     * This OkHttpClient is used as the websocket factory, so the websocket transport goes through
     * this client.
     */
    private var options: OkHttpClient = OkHttpClient.Builder().build()
    private var socket: io.socket.client.Socket

    init {
        val uri = URI.create(url)
        val opts =
            IO.Options().apply {
                // forceNew gives this instance its own manager instead of sharing one with other
                // sockets for the same URL.
                forceNew = true
                // The connection starts on long-polling and, with upgrade on, may switch to
                // websocket; the "upgrade" listener logs that switch.
                transports = arrayOf("polling", "websocket")
                upgrade = true
                query = "token=$userToken"
                webSocketFactory = options
                reconnection = true
                secure = true
            }
        socket = IO.socket(uri, opts)
    }

    override fun connect() {
        socket.connect()
        // The logging listeners are attached on every connect call, so a second call adds a second
        // set.
        registerListeners(socket)
    }

    override fun disconnect() {
        socket.disconnect()
    }

    override fun <T> emit(event: String, data: T) {
        socket.emit(event, data)
    }

    override fun <T> eventFlow(event: String, parse: suspend (Array<Any?>) -> T, defualt: T): Flow<T> =
        channelFlow {
            // Each incoming event is parsed and forwarded into the flow's channel.
            val socketListener = Emitter.Listener { args ->
                println("IoSocket $event: Event received")
                // parse is a suspend function, so each event is handled in its own coroutine in
                // the flow's scope; if parsing suspends, values may be sent in a different order
                // than they arrived.
                launch { send(parse(args)) }
            }
            socket.on(event, socketListener)
            // Keeps the flow open until the collector cancels, then removes only this listener.
            awaitClose {
                socket.off(event, socketListener)
            }
        }
            .onStart {
                emit(defualt)
            }
            .retry { e ->
                println("IoSocket $event: Error in socket flow: ${e.stackTraceToString()}")
                // Returning true resubscribes after every error, with no limit. onStart sits
                // before retry, so each retry emits the default value again.
                true
            }
            .flowOn(Dispatchers.IO)

    fun registerListeners(socket: io.socket.client.Socket) {
        socket.on(io.socket.client.Socket.EVENT_CONNECT) { println("IoSocket: Connected to $url") }
        socket.on(io.socket.client.Socket.EVENT_DISCONNECT) { println("IoSocket: Disconnected") }
        socket.on(Socket.EVENT_CONNECT_ERROR) { args ->
            println("IoSocket: Connection error at $url: ${args.firstOrNull()}")
        }
        socket.on("upgrade") { println("IoSocket: Transport upgraded") }
    }
}
