package work.connect.w.chats

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.TaskStep
import stubs.serveChatTasks
import stubs.takeTaskStep
import stubs.takeTimerStep
import work.connect.w.testing.AppTest

/** Job 21: the task's timer bar in a cooperation chat: start the timer, and once it has stopped, ask for more time. */
@Config(qualifiers = "w411dp-h891dp")
class ChatTimerTest : AppTest() {

    @Test
    fun aCustomerStartsTheTimerAndAsksForMoreTime() {
        backend.serveChatTasks()
        val cooperation = storeCooperationChat()
        val (me, bora, chat) = cooperation
        val task = storeTaskOf(cooperation)
        // Both parties have confirmed the start of work: the task is IN_WORK and its chat shows the timer bar.
        backend.takeTaskStep("order1", "task1", me, TaskStep.Start)
        backend.takeTaskStep("order1", "task1", bora, TaskStep.Start)
        val startText = "Start the timer when you begin the work."

        launch {
            openChatWithBora("00 : 00 : 00")

            compose.onNode(hasText("00 : 00 : 00")).performClick()
            waitForText(startText)
            compose.onNode(hasText("Start")).performClick()
            // The start reaches the backend asynchronously, so the wait is on the stored task's
            // timer and not on the screen.
            compose.waitUntil(10_000) { task.getAsJsonObject("timer")?.get("active")?.asBoolean == true }
            // The first entry of the chat's "meldeVex" array is the event that starting the timer
            // recorded.
            assertEquals("timerStarted", backend.store.table<JsonObject>("chats").getValue(chat).getAsJsonArray("meldeVex")[0].asJsonObject.get("actionType").asString)
            // The started timer comes back over the socket, and the bar offers its start again: closed with the cross.
            waitForText(startText)
            compose.onNode(hasContentDescription("Close")).performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(startText)).fetchSemanticsNodes().isEmpty() }

            // The execution time has run out: the stand-in stops the timer; the bar now asks for more time (1 h by default).
            backend.takeTimerStep("order1", "task1", bora, "STOP")
            // A second entry means the stop was recorded after the start. Only then does the bar
            // have a stopped timer to offer more time on.
            compose.waitUntil(10_000) { backend.store.table<JsonObject>("chats").getValue(chat).getAsJsonArray("meldeVex").size() == 2 }
            // The wait is on wall-clock time: the 2 s pass in real time, within waitUntil's 10 s
            // bound.
            val sent = System.currentTimeMillis()
            compose.waitUntil(10_000) { System.currentTimeMillis() - sent > 2_000 } // the event's way over the loopback socket
            compose.onNode(hasText("00 : 00 : 00")).performClick()
            waitForText("Do you want to ask for more time?")
            compose.onNode(hasText("Yes")).performClick()
            compose.waitUntil(10_000) { task.has("addTimeProposal") }
            // 3_600_000 ms is 60 × 60 × 1000, the default hour.
            assertEquals(3_600_000L, task.getAsJsonObject("addTimeProposal").get("time").asLong)
            // The proposal belongs to the signed-in customer, not to Bora, who stopped the timer.
            assertEquals(me, task.getAsJsonObject("addTimeProposal").get("proposedBy").asString)
            compose.onNode(hasText("Do you want to ask for more time?")).assertDoesNotExist()
        }
    }
}
