// Part of the test stand-in for the app's backend (not the real server): chats and their messages, over REST and socket.io.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/*
 * Tables in [BackendStandIn.store]:
 *  - "chats":        chat id -> {"_id", "type" Cooperation|Support, "isDisabled", "participantIds" [user ids], "createdBy",
 *                    "createdAt", "updatedAt", "orderId", "taskId", "operationsHistory" [..], "inititalTimerValue", "meldeVex" [..]}
 *  - "chatMessages": message id -> the message as the app reads it ("_id", "chatId", "text", "createdBy", "createdAt",
 *                    "readBy" [user ids], "messageType" text|operation, "image" {url, contentType}, "operation")
 * Users and sessions are the auth part's tables "users" (id -> user JSON) and "sessions" (token -> user id).
 * Socket events: the app emits "sendMessage" ({chatId, messageText, image} as a JSON string) and "readMessages"
 * ({chatId, messageIds, userId}); the stand-in answers "receiveMessage" (the stored message) and "chatUpdated"
 * (the chat's last message) to every connected participant, and "messagesWereRead" after a read.
 */

const val CHAT_PAGE_SIZE = 10

/** Registers the chat routes and socket events (once per stand-in; [addChat] calls it too). */
fun BackendStandIn.serveChats() {
    if (store.table<Boolean>("served").putIfAbsent("chats", true) != null) return
    val chats = store.table<JsonObject>("chats")

    get("/api/v1/chats") { request ->
        val userId = signedInUserId(request) ?: return@get apiError(401, "Unauthorized")
        val name = request.query("name").orEmpty().trim().lowercase()
        val page = request.query("page")?.toIntOrNull() ?: 0
        val mine = chats.values
            .filter { userId in it.chatIds("participantIds") }
            .filter { chat -> name.isEmpty() || chat.chatIds("participantIds").any { it != userId && chatUserName(it).lowercase().contains(name) } }
            .sortedByDescending { it.chatStr("updatedAt") }
        val items = JsonArray().apply {
            mine.drop(page * CHAT_PAGE_SIZE).take(CHAT_PAGE_SIZE).forEach { add(chatListItem(it, userId)) }
        }
        ApiResponse.ok(JsonObject().apply {
            add("items", items)
            addProperty("totalCount", mine.size)
        })
    }
    get("/api/v1/chats/{id}") { request ->
        val userId = signedInUserId(request) ?: return@get apiError(401, "Unauthorized")
        val chat = chats[request.pathParam("id")] ?: return@get apiError(404, "Chat not found")
        if (userId !in chat.chatIds("participantIds")) return@get apiError(403, "Not a participant of this chat")
        ApiResponse.ok(chatJson(chat).apply {
            add("messages", JsonObject().apply { add("items", JsonArray().apply { messagesOf(chat.chatStr("_id")!!).forEach { add(it) } }) })
        })
    }
    post("/api/v1/chats") { request ->
        val userId = signedInUserId(request) ?: return@post apiError(401, "Unauthorized")
        val body = request.json.takeIf { it.isJsonObject }?.asJsonObject ?: return@post apiError(400, "No body")
        val participants = listOf(userId) + body.chatIds("receiverIds").filter { it != userId }
        if (participants.size < 2) return@post apiError(400, "No receiver")
        val orderId = body.chatStr("orderId")
        if (chats.values.any { it.chatStr("orderId") == orderId && it.chatIds("participantIds").toSet() == participants.toSet() }) {
            return@post apiError(409, "Chat already exists")
        }
        ApiResponse.ok(chatJson(chats.getValue(addChat(participants, orderId = orderId))))
    }
    route("PATCH", "/api/v1/chats/{id}/disable") { request ->
        val userId = signedInUserId(request) ?: return@route apiError(401, "Unauthorized")
        val chat = chats[request.pathParam("id")] ?: return@route apiError(404, "Chat not found")
        if (userId !in chat.chatIds("participantIds")) return@route apiError(403, "Not a participant of this chat")
        chat.addProperty("isDisabled", true)
        ApiResponse.ok(JsonObject().apply { addProperty("message", "Chat disabled") })
    }
    post("/api/v1/chats/{id}/upload") { request ->
        val userId = signedInUserId(request) ?: return@post apiError(401, "Unauthorized")
        val chat = chats[request.pathParam("id")] ?: return@post apiError(404, "Chat not found")
        if (userId !in chat.chatIds("participantIds")) return@post apiError(403, "Not a participant of this chat")
        if (!Regex("name=\"?chats_media\"?[;\r\n]").containsMatchIn(request.bodyText)) return@post apiError(400, "No chats_media part")
        val mediaId = "media${store.nextId()}"
        store.table<String>("chatMedia")[mediaId] = request.bodyText
        val image = JsonObject().apply {
            addProperty("url", "$apiBaseUrl/stand-in/chat-media/$mediaId")
            addProperty("contentType", "image/jpeg")
        }
        postChatMessage(chat.chatStr("_id")!!, userId, "", image)
        ApiResponse.noContent()
    }

    socket.on("sendMessage") { event ->
        val userId = chatUserIdOf(event.connection.token) ?: return@on
        val body = event.args.firstOrNull()?.chatPayload() ?: return@on
        val chat = chats[body.chatStr("chatId") ?: return@on] ?: return@on
        if (userId !in chat.chatIds("participantIds") || chat.chatBool("isDisabled")) return@on
        val text = body.chatStr("messageText").orEmpty()
        if (text.isBlank()) return@on
        postChatMessage(chat.chatStr("_id")!!, userId, text)
    }
    socket.on("readMessages") { event ->
        val userId = chatUserIdOf(event.connection.token) ?: return@on
        val body = event.args.firstOrNull()?.chatPayload() ?: return@on
        val chat = chats[body.chatStr("chatId") ?: return@on] ?: return@on
        if (userId !in chat.chatIds("participantIds")) return@on
        val ids = body.chatIds("messageIds").toSet()
        val messages = store.table<JsonObject>("chatMessages")
        val read = ids.mapNotNull { messages[it] }.filter { it.chatStr("chatId") == chat.chatStr("_id") }
        read.forEach { message ->
            if (userId !in message.chatIds("readBy")) message.getAsJsonArray("readBy").add(userId)
        }
        val answer = JsonObject().apply {
            addProperty("chatId", chat.chatStr("_id"))
            add("messageIds", JsonArray().apply { read.forEach { add(it.chatStr("_id")) } })
            addProperty("userId", userId)
        }
        emitToChat(chat, "messagesWereRead", answer)
    }
}

/**
 * Stores a chat between [participantIds] (user ids; the first one created it) and returns its id. [type] is
 * Cooperation (about [orderId] / [taskId]) or Support.
 */
fun BackendStandIn.addChat(
    participantIds: List<String>,
    type: String = "Cooperation",
    orderId: String? = null,
    taskId: String? = null,
    createdAt: Instant = Instant.now(),
): String {
    serveChats()
    val id = "chat${store.nextId()}"
    store.table<JsonObject>("chats")[id] = JsonObject().apply {
        addProperty("_id", id)
        addProperty("type", type)
        addProperty("isDisabled", false)
        add("participantIds", JsonArray().apply { participantIds.forEach { add(it) } })
        addProperty("createdBy", participantIds.first())
        addProperty("createdAt", chatTime(createdAt))
        addProperty("updatedAt", chatTime(createdAt))
        addProperty("orderId", orderId)
        addProperty("taskId", taskId)
        add("operationsHistory", JsonArray())
        add("meldeVex", JsonArray())
    }
    return id
}

/**
 * A message from [fromUserId] in chat [chatId], as the socket's "sendMessage" (and an upload) makes one: stored, the
 * chat's updatedAt moved on, and sent to every connected participant ("receiveMessage", then "chatUpdated").
 */
fun BackendStandIn.postChatMessage(chatId: String, fromUserId: String, text: String, image: JsonObject? = null): JsonObject {
    val chat = store.table<JsonObject>("chats")[chatId] ?: error("No chat $chatId")
    val now = chatTime()
    val message = JsonObject().apply {
        addProperty("_id", "message${store.nextId()}")
        addProperty("chatId", chatId)
        addProperty("text", text)
        addProperty("createdBy", fromUserId)
        addProperty("createdAt", now)
        add("readBy", JsonArray().apply { add(fromUserId) })
        addProperty("messageType", "text")
        if (image != null) add("image", image)
    }
    store.table<JsonObject>("chatMessages")[message.chatStr("_id")!!] = message
    chat.addProperty("updatedAt", now)
    emitToChat(chat, "receiveMessage", message)
    emitToChat(chat, "chatUpdated", JsonObject().apply {
        addProperty("_id", chatId)
        addProperty("createdBy", chat.chatStr("createdBy"))
        add("messages", message)
        addProperty("updatedAt", now)
        addProperty("taskId", chat.chatStr("taskId"))
    })
    return message
}

/** A time as the backend writes it and the app's message mapper reads it: "2024-01-05T10:30:00.000Z". */
fun chatTime(instant: Instant = Instant.now()): String = CHAT_TIME.format(instant)

private val CHAT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

/** The messages of chat [chatId], oldest first. */
fun BackendStandIn.messagesOf(chatId: String): List<JsonObject> =
    store.table<JsonObject>("chatMessages").values.filter { it.chatStr("chatId") == chatId }
        .sortedWith(compareBy({ it.chatStr("createdAt") }, { it.chatStr("_id")!!.removePrefix("message").toLong() }))

private fun BackendStandIn.chatUserIdOf(token: String?): String? = token?.let { store.table<String>("sessions")[it] }

internal fun BackendStandIn.chatUserName(userId: String): String =
    user(userId)?.let { "${it.chatStr("firstName").orEmpty()} ${it.chatStr("lastName").orEmpty()}".trim() }.orEmpty()

private fun BackendStandIn.chatUserOnline(userId: String) = socket.connections.any { chatUserIdOf(it.token) == userId }

private fun BackendStandIn.chatParticipantJson(userId: String): JsonObject {
    val user = user(userId)
    return JsonObject().apply {
        addProperty("_id", userId)
        addProperty("firstName", user?.chatStr("firstName"))
        addProperty("lastName", user?.chatStr("lastName"))
        addProperty("avatar", user?.chatStr("avatar"))
        addProperty("isOnline", chatUserOnline(userId))
        addProperty("gender", user?.chatStr("gender"))
    }
}

/** The chat as GET /chats/{id} answers it, without its messages. */
private fun BackendStandIn.chatJson(chat: JsonObject): JsonObject = chat.deepCopy().apply {
    remove("participantIds")
    add("participants", JsonArray().apply { chat.chatIds("participantIds").forEach { add(chatParticipantJson(it)) } })
}

/** A row of GET /chats: the chat with its last message and the count of messages [userId] has not read. */
private fun BackendStandIn.chatListItem(chat: JsonObject, userId: String): JsonObject = chatJson(chat).apply {
    val messages = messagesOf(chat.chatStr("_id")!!)
    messages.lastOrNull()?.let { add("messages", it) }
    addProperty("unreadMessages", messages.count { userId !in it.chatIds("readBy") })
    remove("operationsHistory")
    remove("meldeVex")
}

private fun BackendStandIn.emitToChat(chat: JsonObject, event: String, data: JsonElement) {
    val participants = chat.chatIds("participantIds").toSet()
    socket.connections.filter { chatUserIdOf(it.token) in participants }.forEach { it.emit(event, data) }
}

/** A timer event of chat [chatId] (its "meldeVex" entry, as the app's MeldeVexModel reads it): kept with the chat, sent to its participants. */
fun BackendStandIn.postChatTimerEvent(chatId: String, entry: JsonObject) {
    val chat = store.table<JsonObject>("chats")[chatId] ?: error("No chat $chatId")
    chat.getAsJsonArray("meldeVex").add(entry)
    emitToChat(chat, "meldeVex", entry)
}

/** The app sends its socket payloads as JSON text (gson.toJson(model)); a JSON object is taken as it is. */
private fun JsonElement.chatPayload(): JsonObject? = when {
    isJsonObject -> asJsonObject
    isJsonPrimitive && asJsonPrimitive.isString -> runCatching { JsonParser.parseString(asString).asJsonObject }.getOrNull()
    else -> null
}

private fun JsonObject.chatStr(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
private fun JsonObject.chatBool(name: String): Boolean = get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
private fun JsonObject.chatIds(name: String): List<String> =
    get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.takeIf { e -> e.isJsonPrimitive }?.asString }.orEmpty()

/**
 * An operation in chat [chatId] (a step of its order's task: [actionType] as the app's ActionTypeModel names it, [text] the
 * line shown for it), as the backend records one: kept in the chat's "operationsHistory", stored as an "operation" message
 * from [byUserId] and sent to the connected participants as any message is.
 */
fun BackendStandIn.postChatOperation(chatId: String, byUserId: String, actionType: String, text: String): JsonObject {
    val chat = store.table<JsonObject>("chats")[chatId] ?: error("No chat $chatId")
    val now = chatTime()
    val translations = JsonObject().apply { listOf("en", "tr", "ru").forEach { addProperty(it, text) } }
    val operationText = JsonObject().apply {
        addProperty("text", text)
        add("textTranslations", translations)
        add("values", JsonArray())
    }
    chat.getAsJsonArray("operationsHistory").add(JsonObject().apply {
        addProperty("_id", "operation${store.nextId()}")
        add("text", operationText.deepCopy())
        addProperty("createdAt", now)
        addProperty("updatedAt", now)
    })
    val message = JsonObject().apply {
        addProperty("_id", "message${store.nextId()}")
        addProperty("chatId", chatId)
        addProperty("createdBy", byUserId)
        addProperty("createdAt", now)
        add("readBy", JsonArray().apply { add(byUserId) })
        addProperty("messageType", "operation")
        add("operation", JsonObject().apply {
            addProperty("type", "action")
            add("text", operationText)
            addProperty("actionType", actionType)
        })
    }
    store.table<JsonObject>("chatMessages")[message.chatStr("_id")!!] = message
    chat.addProperty("updatedAt", now)
    emitToChat(chat, "receiveMessage", message)
    return message
}
