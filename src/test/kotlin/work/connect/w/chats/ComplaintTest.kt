package work.connect.w.chats

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addComplaintType
import stubs.serveSpecialists
import work.connect.w.testing.AppTest

/**
 * Job 22: from a cooperation chat, the customer opens the specialist's questionnaire, chooses a complaint type from the
 * stand-in's list, writes the complaint and sends it. The screen is 320dp wide, as Robolectric's default: on wider ones
 * a text field in a Compose Dialog of the platform's width never lets Compose idle (robolectric#8460).
 */
@Config(qualifiers = "w320dp-h891dp")
class ComplaintTest : AppTest() {

    @Test
    fun aCustomerComplainsAboutTheSpecialistFromTheChat() {
        backend.serveSpecialists()
        backend.addComplaintType("Rude behaviour")
        // Two types make the choice count. The returned id is what the stored complaint's "type"
        // must equal.
        val fraud = backend.addComplaintType("Fraud")
        val cooperation = storeCooperationChat("Ready when you are")

        launch {
            openChatWithBora("Ready when you are")

            // The interlocutor's picture beside the name in the chat's toolbar opens the questionnaire.
            val avatar = compose.onAllNodes(hasContentDescription("Avatar") and hasClickAction()).fetchSemanticsNodes().minBy { it.boundsInRoot.top }.id
            // The node is clicked by its id, since the "Avatar" description alone may fit more
            // than one node.
            compose.onNode(SemanticsMatcher("node $avatar") { it.id == avatar }).performClick()
            waitForText("Personal information")
            // "Complain" is scrolled into view first, as the questionnaire may run past the
            // screen.
            compose.onNode(hasText("Complain")).performScrollTo().performClick()

            // No type chosen yet: the dialog's Next stays off.
            waitForText("Fraud")
            // hasClickAction keeps the match to the button and off any plain "Next" text.
            compose.onNode(hasText("Next") and hasClickAction()).assertIsNotEnabled()
            compose.onNode(hasText("Fraud")).performClick()
            // The choice reaches the dialog from the view model's IO coroutine, which Compose's idling doesn't wait for.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Next") and hasClickAction() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Next") and hasClickAction()).performClick()

            // The complaint's text, then Send: the complaint about Bora is stored with its type.
            waitFor(hasSetTextAction() and hasAnyAncestor(isDialog()))
            // Restricting to the dialog keeps the chat's message field beneath it out of the
            // match.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("He never came")
            compose.onNode(hasText("Send") and hasClickAction()).performClick()
            waitForText("Complaint sent")
            // single() fails if no complaint, or more than one, was stored.
            val complaint = backend.store.table<JsonObject>("complaints").values.single()
            // The expected values are ordered the same as the keys below: type id, text, the user
            // complained about, and the creator.
            assertEquals(listOf(fraud, "He never came", cooperation.bora, cooperation.me),
                listOf("type", "text", "user", "creator").map { complaint.get(it).asString })
        }
    }
}
