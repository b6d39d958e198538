package work.connect.w.start

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.addUser
import work.connect.w.MainActivity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import work.connect.w.testing.dumpScreen

/**
 * Deep links: a link handed to the running MainActivity (onNewIntent, as a tapped push notification does) is re-sent
 * through a new task; the new MainActivity's graphs open the link's screen.
 */
class DeepLinkTest : AppTest() {

    /**
     * A getter, so each use asks ApplicationProvider for the context again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** What a tapped push notification hands to MainActivity (AppFirebaseMessagingService's content intent). */
    private fun pushIntent(link: String?) = Intent(Intent.ACTION_VIEW, link?.let(Uri::parse), app, MainActivity::class.java)

    @Test
    fun aPushLinkSentToTheRunningAppOpensItsScreen() {
        storeSession(UserRoleEntity.Customer, backend.addUser(role = "CUSTOMER"))
        // use closes this first MainActivity before the re-sent intent is launched, so the second
        // scenario below runs on its own.
        val resent = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Orders")
            val instrumentation = InstrumentationRegistry.getInstrumentation()
            // An intent without a link starts nothing.
            scenario.onActivity { instrumentation.callActivityOnNewIntent(it, pushIntent(null)) }
            // nextStartedActivity takes the oldest started intent off Robolectric's queue. Null
            // here means the link-less intent started nothing.
            assertNull(shadowOf(app).nextStartedActivity)
            scenario.onActivity {
                instrumentation.callActivityOnNewIntent(it, pushIntent("exampleapp://push-notification.example/type=OrderCompleted/OrderCompleted"))
            }
            // This takes the re-sent intent off the queue. It is the value of the use block, so it
            // becomes resent.
            shadowOf(app).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW, resent.action)
        assertEquals("exampleapp://push-notification.example/type=OrderCompleted/OrderCompleted", resent.dataString)
        // Android starts the re-sent link in a new task: a new MainActivity, whose graphs open the customer's orders on
        // the page of the link's status.
        ActivityScenario.launch<MainActivity>(resent).use { scenario ->
            try {
                // The selected tab must contain the text "Completed", the status the link's type
                // maps to.
                waitFor(isSelected() and hasAnyDescendant(hasText("Completed")))
            } finally {
                // Runs in finally, so the screen is written whether the wait passes or times out.
                scenario.onActivity { compose.dumpScreen(it, "deeplink") }
            }
        }
    }
}
