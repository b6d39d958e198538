// Part of the test stand-in for the app's backend (not the real server): support questions, each with its support chat.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/*
 * Tables in [BackendStandIn.store]:
 *  - "questions": question id -> {"_id", "title", "description", "category" General|Marketing|Promotion|Payment, "createBy",
 *                 "active", "createdAt", "updatedAt", "chatId" {"_id": the support chat's id, "questionId"}}
 *  - "support":   "agent" -> the user id of the support agent, who is the other participant of every support chat
 * A question's chat is a "Support" chat of the chats part ([addChat]); its messages go over the same socket events.
 */

const val QUESTION_PAGE_SIZE = 10

/** Registers the support question routes (once per stand-in). */
fun BackendStandIn.serveSupport() {
    if (store.table<Boolean>("served").putIfAbsent("support", true) != null) return
    serveChats()
    val questions = store.table<JsonObject>("questions")

    post("/api/v1/question") { request ->
        val userId = signedInUserId(request) ?: return@post apiError(401, "Unauthorized")
        val body = request.json.takeIf { it.isJsonObject }?.asJsonObject ?: return@post apiError(400, "No question")
        val title = body.text("title").orEmpty().trim()
        val description = body.text("description").orEmpty().trim()
        if (title.isEmpty() || description.isEmpty()) return@post apiError(400, "Title and description are required")
        val questionId = "question${store.nextId()}"
        val chatId = addChat(listOf(userId, supportAgentId()), type = "Support")
        val now = chatTime()
        val chat = JsonObject().apply {
            addProperty("_id", chatId)
            addProperty("questionId", questionId)
        }
        val question = JsonObject().apply {
            addProperty("_id", questionId)
            addProperty("title", title)
            addProperty("description", description)
            add("category", body.get("category"))
            addProperty("createBy", userId)
            addProperty("active", true)
            addProperty("createdAt", now)
            addProperty("updatedAt", now)
            add("chatId", chat)
        }
        questions[questionId] = question
        ApiResponse.ok(JsonObject().apply {
            add("question", question)
            add("chat", chat)
        })
    }
    get("/api/v1/question") { request ->
        val userId = signedInUserId(request) ?: return@get apiError(401, "Unauthorized")
        val page = request.query("page")?.toIntOrNull() ?: 0
        val mine = questions.values.filter { it.text("createBy") == userId }.sortedByDescending { it.text("updatedAt") }
        ApiResponse.ok(JsonObject().apply {
            add("items", JsonArray().apply { mine.drop(page * QUESTION_PAGE_SIZE).take(QUESTION_PAGE_SIZE).forEach { add(it) } })
            addProperty("itemsInTotal", mine.size)
        })
    }
    // Closes the question and disables its chat.
    patch("/api/v1/question/deactivate/{id}") { request ->
        val userId = signedInUserId(request) ?: return@patch apiError(401, "Unauthorized")
        val question = questions[request.pathParam("id")]?.takeIf { it.text("createBy") == userId }
            ?: return@patch apiError(404, "Question not found")
        question.addProperty("active", false)
        question.addProperty("updatedAt", chatTime())
        question.getAsJsonObject("chatId")?.text("_id")?.let { store.table<JsonObject>("chats")[it]?.addProperty("isDisabled", true) }
        ApiResponse.noContent()
    }
}

/** The support agent's user id (made on first use): the one who answers in support chats. */
fun BackendStandIn.supportAgentId(): String = store.table<String>("support").computeIfAbsent("agent") {
    createUser(JsonObject().apply {
        addProperty("role", "ADMIN")
        addProperty("firstName", "Support")
        addProperty("lastName", "Team")
    }, "support-${store.nextId()}")
}
