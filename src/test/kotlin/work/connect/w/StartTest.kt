package work.connect.w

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
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.BackendStandIn
import work.connect.w.feature.common.internet.connection.DefaultInternetConnectionManager
import work.connect.w.testing.dumpScreen

/**
 * The app's start: MainActivity under Robolectric against the backend stand-in, with the stored environment
 * pointing at it. Also the README's start command, which leaves what the screen shows under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = BackendStandIn.installTrust()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendStandIn

    @Before
    fun pointTheAppAtTheStandIn() {
        backend = BackendStandIn()
        System.setProperty(DefaultInternetConnectionManager.PROBE_HOST_PROPERTY, "127.0.0.1")
        System.setProperty(DefaultInternetConnectionManager.PROBE_PORT_PROPERTY, backend.apiPort.toString())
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
}
