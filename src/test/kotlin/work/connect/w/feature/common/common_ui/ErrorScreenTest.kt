/*
 * Renders ErrorScreen in isolation under Robolectric and checks what ObjectUtils.toFailureCause
 * produces. An HTTP error becomes a status-specific screen, a plain message becomes a dialog, and
 * each status code maps to a StatusCode kind.
 */
package work.connect.w.feature.common.common_ui

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.state.MessageState
import result.state.StatusCode
import status.StatusCodeModel
import util.ObjectUtils
import work.connect.w.R
import work.connect.w.core.base.view.theme.AppTheme
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.network.data.HttpErrorModel

/**
 * Runs with a bare Application, so only the composables under test are set up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorScreenTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Texts are looked up from resources, so the assertions follow the strings the screen itself
     * uses.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)

    @Test
    fun backendErrorsShowTheScreenOfTheirStatus() {
        var back = 0
        // A 404 with a body message; the screen expected is the not-found description chosen by
        // the status, not the message.
        val notFound = ObjectUtils.toFailureCause(HttpErrorModel("no such order", StatusCodeModel(404, "Not Found")))
        compose.setContent { AppTheme { ErrorScreen(errorInfo = notFound, onBackClickListener = { back++ }) } }

        compose.onNodeWithText(text(R.string.not_found_description)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.close)).performClick()
        // One tap on close must give exactly one back callback.
        assertEquals(1, back)
    }

    @Test
    fun aPlainMessageIsShownInTheErrorDialog() {
        compose.setContent {
            AppTheme { ErrorScreen(errorInfo = MessageState.Message("Network is down"), onBackClickListener = {}) }
        }

        compose.onNodeWithText("Network is down").assertIsDisplayed()
    }

    @Test
    fun failureCausesMapToStatuses() {
        // The cast fails the test if a code does not yield a MessageWithStatus.
        fun status(code: Int) =
            (ObjectUtils.toFailureCause(HttpErrorModel("x", StatusCodeModel(code, ""))) as MessageState.MessageWithStatus).status
        assertTrue(status(403) is StatusCode.ErrorCodeOne)
        assertTrue(status(410) is StatusCode.ErrorCodeFour)
        assertTrue(status(503) is StatusCode.ErrorCodeFive)
        assertTrue(status(422) is StatusCode.ErrorCodeThree)
        // A non-HTTP exception keeps its own message as the failure cause's message.
        assertEquals("boom", ObjectUtils.toFailureCause(IllegalStateException("boom")).message)
    }
}
