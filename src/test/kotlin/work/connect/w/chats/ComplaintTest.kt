package work.connect.w.chats

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addComplaintType
import stubs.serveSpecialists
import work.connect.w.testing.AppTest

/** Job 22: from a cooperation chat, the customer opens the specialist's questionnaire and chooses a complaint type from the stand-in's list. */
@Config(qualifiers = "w411dp-h891dp")
class ComplaintTest : AppTest() {

    @Test
    fun aCustomerComplainsAboutTheSpecialistFromTheChat() {
        backend.serveSpecialists()
        backend.addComplaintType("Rude behaviour")
        backend.addComplaintType("Fraud")
        storeCooperationChat("Ready when you are")

        launch {
            openChatWithBora("Ready when you are")

            // The interlocutor's picture beside the name in the chat's toolbar opens the questionnaire.
            val avatar = compose.onAllNodes(hasContentDescription("Avatar") and hasClickAction()).fetchSemanticsNodes().minBy { it.boundsInRoot.top }.id
            compose.onNode(SemanticsMatcher("node $avatar") { it.id == avatar }).performClick()
            waitForText("Personal information")
            compose.onNode(hasText("Complain")).performScrollTo().performClick()

            // No type chosen yet: the dialog's Next stays off.
            waitForText("Fraud")
            compose.onNode(hasText("Next") and hasClickAction()).assertIsNotEnabled()
            compose.onNode(hasText("Fraud")).performClick()
            compose.onNode(hasText("Next") and hasClickAction()).assertIsEnabled()
            // The next step (the complaint's text, then POST /complaint) never settles under Robolectric: its frames
            // are redrawn without end (see the chats report), so the test stops at the chosen type.
        }
    }
}
