package work.connect.w

import android.net.ConnectivityManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import work.connect.w.testing.dumpScreen

/**
 * The app's start: MainActivity under Robolectric against the backend stand-in, with the stored environment
 * pointing at it. Also the README's start command, which leaves what the screen shows under target/screens.
 */
class StartTest : AppTest() {

    @Test
    fun launchWithoutASessionShowsTheGuestScreens() = launch { scenario ->
        // No stored session: the splash routes to the auth flow, whose first screen is the guest's main screen.
        waitForText("Profile")
        // Profile can show on more than one screen; Home being the selected tab confirms the
        // guest's main screen.
        compose.onNode(hasText("Home") and isSelected()).assertExists()
        scenario.onActivity { compose.dumpScreen(it, "start") }
    }

    @Test
    fun launchWithAStoredCustomerSessionOpensTheCustomerScreens() {
        // Stored before launch, so the splash reads this session on its first check.
        storeSession(UserRoleEntity.Customer)
        launch { scenario ->
            // The customer's tabs include Orders and Chats (on in the stand-in's settings); the guest's have neither.
            waitForText("Chats")
            compose.onNode(hasText("Orders")).assertExists()
            scenario.onActivity { compose.dumpScreen(it, "start-customer") }
        }
    }

    @Test
    fun losingTheNetworkShowsNoInternet() = launch { scenario ->
        waitForText("Profile")
        // The device reports its network gone, as Android does when Wi-Fi and mobile data drop.
        scenario.onActivity { activity ->
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
            // Robolectric's shadow keeps an active network. Calling onLost on every registered
            // callback reproduces the system's report.
            val network = connectivity.activeNetwork!!
            shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        }
        // Waits up to ten seconds, because the no-internet screen appears only after the app has
        // reacted to the callback.
        waitForText("No internet connection", 10_000)
        compose.onNode(hasText("Profile")).assertDoesNotExist()
    }
}
