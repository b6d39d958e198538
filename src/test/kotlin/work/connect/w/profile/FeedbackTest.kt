package work.connect.w.profile

import app.result.Outcome
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowLooper
import stubs.addUser
import stubs.serveProfileArea
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.feedback.dialog.ui.FeedbackDialogViewModel
import work.connect.w.testing.AppTest

/**
 * Job 26, feedback: the leave-feedback dialog's view model as the app's Koin builds it for a task (the dialog itself
 * opens in the cooperation chat once an order task is completed), sending to the stand-in.
 */
class FeedbackTest : AppTest() {

    @Test
    fun aRatingAndATextAreSentAsTheTasksFeedback() {
        backend.serveProfileArea()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna")
        storeSession(UserRoleEntity.Customer, token)
        val model = GlobalContext.get().get<FeedbackDialogViewModel> { parametersOf("task5") }

        // A rating with a blank text can't be sent.
        model.mutableSelectedOption.value = 4
        model.onFeedbackFieldChanged("   ")
        idle()
        assertEquals(false, model.sendFeedbackButtonIsAvailable.value)
        model.onFeedbackFieldChanged("Quick and tidy work")
        idle()
        assertEquals(true, model.sendFeedbackButtonIsAvailable.value)

        model.createFeedback()
        runBlocking { withTimeout(10_000) { while (model.viewState.value is Outcome.Idle) { idle(); kotlinx.coroutines.delay(50) } } }
        assertEquals(Outcome.Success(true), model.viewState.value)
        val stored = backend.store.table<JsonObject>("feedback").values.single()
        assertEquals("task5", stored.get("task").asString)
        assertEquals(4, stored.get("assessment").asInt)
        assertEquals("Quick and tidy work", stored.get("text").asString)
        assertEquals(backend.userIdOf(token), stored.getAsJsonObject("reporter").get("_id").asString)
    }

    private fun idle() = ShadowLooper.idleMainLooper()
}
