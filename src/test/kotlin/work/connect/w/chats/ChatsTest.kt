package work.connect.w.chats

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addChat
import stubs.addCountryCode
import stubs.addUser
import stubs.chatTime
import stubs.messagesOf
import stubs.postChatMessage
import stubs.serveCatalog
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * Job 21: the customer's chats list, and a cooperation chat that sends and receives messages over socket.io. On a phone-sized
 * screen: Robolectric's default 320x470 leaves the chat's message field below the tab bar.
 */
@Config(qualifiers = "w411dp-h891dp")
class ChatsTest : AppTest() {

    @Test
    fun aCustomerOpensAChatFromTheListSendsAMessageAndReceivesTheAnswer() {
        // The +90 dial code is what makes the later "+90 555…" text count as a phone number.
        backend.serveCatalog(); backend.addCountryCode("Turkey", "+90", "TR")
        val me = signIn("Anna", "Smith", UserRoleEntity.Customer)
        val bora = seedUser("Bora", "Demir", "SPECIALIST")
        val cem = seedUser("Cem", "Kaya", "SPECIALIST")
        // Both chats get distinct creation times, with Bora's the more recent: 60 s ago against
        // 120 s.
        val withBora = backend.addChat(listOf(bora, me), orderId = "order1", taskId = "task1", createdAt = Instant.now().minusSeconds(60))
        val withCem = backend.addChat(listOf(cem, me), orderId = "order2", taskId = "task2", createdAt = Instant.now().minusSeconds(120))
        backend.postChatMessage(withCem, cem, "Thanks for the order")
        // postChatMessage returns the stored message. Rewriting its createdAt puts "Hello" on
        // yesterday, so the chat spans two days.
        backend.postChatMessage(withBora, bora, "Hello").addProperty("createdAt", chatTime(Instant.now().minus(1, ChronoUnit.DAYS)))
        backend.postChatMessage(withBora, bora, "When can I start?")

        // The scenario is kept for the back press at the end.
        launch { scenario ->
            waitForText("Orders")
            compose.onNode(hasText("Chats")).performClick()
            waitForText("Bora Demir")
            waitForText("Cem Kaya")
            waitForText("When can I start?")

            compose.onNode(hasText("Bora Demir")).performClick()
            // The message field shows once the chat screen is open. The chat's own texts are
            // checked only after that.
            waitFor(hasSetTextAction())
            waitForText("When can I start?")
            waitForText("Bora Demir")
            // Yesterday's message and today's (the newest, alone on its day) each show their day's date.
            waitForText(SimpleDateFormat("d MMMM").format(Date()))

            // A phone number (its digits hold a dial code) is held back with a warning (the app keeps contacts out of
            // chats): it stays in the field.
            compose.onNode(hasSetTextAction()).performTextInput("Call me at +90 555 123 4567")
            compose.onNode(hasContentDescription("Send")).performClick()
            waitForText("Attention")
            // A held-back message is not cleared: the field still holds the whole text.
            compose.onNode(hasSetTextAction() and hasText("Call me at +90 555 123 4567")).assertExists()
            compose.onNode(hasText("Close")).performClick()
            // The app checks the text on a background thread against the digits flag of the last edit: give it the
            // moment a person takes before clearing the field.
            Thread.sleep(1_000)

            // The field is emptied before typing, otherwise the new text would be appended to the
            // rejected one.
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("Tomorrow at nine")
            compose.onNode(hasContentDescription("Send")).performClick()
            // The text outside the input field is the sent message in the list, not the field's
            // own content.
            waitFor(hasText("Tomorrow at nine") and hasSetTextAction().not())
            waitUntilStored { backend.messagesOf(withBora).any { it.get("text").asString == "Tomorrow at nine" } }
            // last() is the newest stored message, the one just sent.
            val sent = backend.messagesOf(withBora).last()
            assertEquals(me, sent.get("createdBy").asString)
            // The rejected phone number never reached the backend in any form.
            assertTrue(backend.messagesOf(withBora).none { it.get("text").asString.contains("555 123") })

            // The specialist answers from their side: the message reaches the open chat over the socket.
            backend.postChatMessage(withBora, bora, "See you then")
            waitForText("See you then")

            // Back on the list, the chat (updated over the socket by both messages) still shows its interlocutor.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Both chats must still be listed after returning.
            waitForText("Cem Kaya")
            waitForText("Bora Demir")
        }
    }

    @Test
    fun aMessageWithAnEmailAddressShowsTheWarningAndIsNotSent() {
        // This signs Anna in. Bora's first message gives openChatWithBora something to wait for.
        val cooperation = storeCooperationChat("When can I start?")

        launch {
            openChatWithBora("When can I start?")
            compose.onNode(hasSetTextAction()).performTextInput("Write to anna@example.com")
            compose.onNode(hasContentDescription("Send")).performClick()
            waitForText("Attention")
            compose.onNode(hasSetTextAction() and hasText("Write to anna@example.com")).assertExists()
            // Nothing holding the address was stored.
            assertTrue(backend.messagesOf(cooperation.chat).none { it.get("text").asString.contains("anna@example.com") })
        }
    }

    @Test
    fun aMessageWithANumberThatHoldsNoDialCodeIsSent() {
        // The dial code is registered so the check has one to look for. "8" and "2" hold none, so
        // the message goes.
        backend.serveCatalog(); backend.addCountryCode("Turkey", "+90", "TR")
        val cooperation = storeCooperationChat("When can I start?")

        launch {
            openChatWithBora("When can I start?")
            compose.onNode(hasSetTextAction()).performTextInput("Tomorrow at 8, for 2 hours")
            compose.onNode(hasContentDescription("Send")).performClick()
            // Sending is proven only by the stored message. A warning would leave it unsent and
            // the wait would time out.
            waitUntilStored { backend.messagesOf(cooperation.chat).any { it.get("text").asString == "Tomorrow at 8, for 2 hours" } }
        }
    }

    /**
     * Waits up to 10 s for the backend to hold what the app sent.
     */
    private fun waitUntilStored(condition: () -> Boolean) = compose.waitUntil(10_000) { condition() }

    /** A user in the stand-in (the auth part's addUser); returns the user's id. */
    private fun seedUser(firstName: String, lastName: String, role: String): String =
        backend.store.table<String>("sessions").getValue(backend.addUser(role = role, firstName = firstName, lastName = lastName))

    /** Signs [firstName] in as signing in leaves the app: a stored session the stand-in knows; returns the user's id. */
    private fun signIn(firstName: String, lastName: String, role: UserRoleEntity): String {
        val token = backend.addUser(role = role.name, firstName = firstName, lastName = lastName)
        storeSession(role, token)
        // The sessions table maps a token to its user's id.
        return backend.store.table<String>("sessions").getValue(token)
    }
}
