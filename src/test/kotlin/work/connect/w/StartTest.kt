package work.connect.w

import android.net.ConnectivityManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.BackendStandIn
import work.connect.w.feature.common.internet.connection.DefaultInternetConnectionManager
import work.connect.w.testing.dumpScreen

/**
 * The app's start: MainActivity under Robolectric against the backend stand-in, with the stored environment
 * pointing at it. Also the README's start command, which leaves what the screen shows under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = BackendStandIn.installTrust()
    }

    /**
     * Each test's WConnectApp starts Koin, and the previous test's app still uses it in onTerminate: the app is
     * created lazily (first use, in a rule or @Before), after this rule stops the previous Koin.
     */
    @get:Rule(order = 0)
    val koinOfThePreviousApp = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                stopKoin()
                base.evaluate()
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendStandIn

    @Before
    fun pointTheAppAtTheStandIn() {
        backend = BackendStandIn()
        System.setProperty(DefaultInternetConnectionManager.PROBE_HOST_PROPERTY, "127.0.0.1")
        System.setProperty(DefaultInternetConnectionManager.PROBE_PORT_PROPERTY, backend.apiPort.toString())
        ApplicationProvider.getApplicationContext<WConnectApp>()  // creates the app, which starts Koin
        runBlocking {
            GlobalContext.get().get<DataStore<Preferences>>().edit {
                it[stringPreferencesKey("environment")] = "${backend.apiHost}/api/v1"
                it[stringPreferencesKey("socketEnvironment")] = "${backend.socketHost}/"
                it[stringPreferencesKey("deepLinkEnvironment")] = backend.deepLinkHost
            }
        }
    }

    @After
    fun stop() = backend.close()

    @Test
    fun launchWithoutASessionShowsTheGuestScreens() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // No stored session: the splash routes to the auth flow, whose first screen is the guest's main screen.
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Profile")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Home") and isSelected()).assertExists()
            scenario.onActivity { compose.dumpScreen(it, "start") }
        }
    }

    @Test
    fun losingTheNetworkShowsNoInternet() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Profile")).fetchSemanticsNodes().isNotEmpty() }
            // The device reports its network gone, as Android does when Wi-Fi and mobile data drop.
            scenario.onActivity { activity ->
                val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
                val network = connectivity.activeNetwork!!
                shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
            }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("No internet connection")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Profile")).assertDoesNotExist()
        }
    }
}
