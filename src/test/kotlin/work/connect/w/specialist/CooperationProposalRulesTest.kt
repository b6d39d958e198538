package work.connect.w.specialist

import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import app.result2.Result2
import com.google.gson.JsonObject
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.http.ContentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.ApiResponse
import stubs.BackendStandIn
import stubs.apiError
import work.connect.w.feature.common.chats.chat.data.repository.DefaultCreateChatRepository
import work.connect.w.feature.common.chats.chat.domain.usecase.DefaultCreateChatUseCase
import work.connect.w.feature.network.HttpClientConfigBlock
import work.connect.w.feature.network.data.HttpErrorModel

/**
 * What a proposal of cooperation (SpecialistOrderDetailsViewModel.suggestCooperation) gets back from POST /chats: the new
 * chat's id; a 409 (a chat with the customer is there already) as NoChat, which the screen shows as "You already have a
 * chat with this user"; any other error as a failure (the screen's "Something went wrong").
 */
class CooperationProposalRulesTest {

    @Test
    fun aProposalOpensAChatOnceAndOtherErrorsFail() = BackendStandIn().use { backend ->
        BackendStandIn.installTrust()
        // Each orderId opens a chat once and every later proposal for it answers 409, so sending
        // "o1" twice exercises both outcomes.
        val opened = mutableSetOf<String>()
        backend.post("/api/v1/chats") { request ->
            val orderId = request.json.asJsonObject.get("orderId").asString
            when {
                // Checked before the set, so "gone" is never marked as opened and always answers
                // 404, never 409.
                orderId == "gone" -> apiError(404, "No such order")
                !opened.add(orderId) -> apiError(409, "Chat already exists")
                else -> ApiResponse.ok(JsonObject().apply { addProperty("_id", "chat-$orderId") })
            }
        }
        val client = HttpClient(Android, HttpClientConfigBlock(null, "https://${backend.apiHost}/api/v1", ContentType.Application.Json, emptyList()) {})
        val proposals = DefaultCreateChatUseCase(DefaultCreateChatRepository(client))

        runBlocking {
            // These calls must run in this order: the first "o1" creates the chat, the second hits
            // the 409.
            assertEquals(Result2.Success(ChatState.ChatCreated("chat-o1")), proposals.createChat(CreateChatEntity("o1", listOf("bob"))))
            assertEquals(Result2.Success(ChatState.NoChat), proposals.createChat(CreateChatEntity("o1", listOf("bob"))))
            val failed = proposals.createChat(CreateChatEntity("gone", listOf("bob"))) as Result2.Failure
            // The failure's cause keeps the HTTP status, so a 404 stays apart from the 409 that
            // comes back as NoChat.
            assertEquals(404, (failed.cause as HttpErrorModel).statusCodeModel.value)
        }
    }
}
