package work.connect.w.testing

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.entity.UserSessionEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import provider.EnvironmentProvider
import session.UserSessionStorage
import stubs.BackendStandIn
import stubs.addUser
import stubs.serveDefaultSettings
import stubs.serveUsers
import work.connect.w.MainActivity
import work.connect.w.WConnectApp
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.internet.connection.DefaultInternetConnectionManager

/**
 * The app as a person meets it: MainActivity under Robolectric against a fresh backend stand-in, with the stored
 * environment (and the internet probe) pointing at it. Tests give the stand-in its data, maybe a stored session,
 * then [launch] the app and act on what it shows through [compose].
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class AppTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = BackendStandIn.installTrust()
    }

    /**
     * Each test's WConnectApp starts Koin, and the previous test's app still uses it in onTerminate: the app is
     * created lazily (first use, in @Before), after this rule stops the previous Koin.
     */
    @get:Rule(order = 0)
    val koinOfThePreviousApp = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                // Stops the previous test's Koin before the new app starts its own. This does
                // nothing when none is running.
                stopKoin()
                base.evaluate()
            }
        }
    }

    /**
     * An empty rule: the tests launch MainActivity themselves through ActivityScenario. Order 1
     * puts it inside the Koin rule.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    lateinit var backend: BackendStandIn

    @Before
    fun pointTheAppAtTheStandIn() {
        backend = BackendStandIn().apply { serveDefaultSettings(); serveUsers() }
        System.setProperty(DefaultInternetConnectionManager.PROBE_HOST_PROPERTY, "127.0.0.1")
        System.setProperty(DefaultInternetConnectionManager.PROBE_PORT_PROPERTY, backend.apiPort.toString())
        // Creating the app must come after stopKoin (rule order 0) and before any koin() call,
        // which needs a started Koin.
        ApplicationProvider.getApplicationContext<WConnectApp>()  // creates the app, which starts Koin
        val api = "${backend.apiHost}/api/v1"
        val socket = "${backend.socketHost}/"
        // The environment keys are written only after the app exists, because the DataStore comes
        // from Koin.
        runBlocking {
            koin<DataStore<Preferences>>().edit {
                it[stringPreferencesKey("environment")] = api
                it[stringPreferencesKey("socketEnvironment")] = socket
                it[stringPreferencesKey("deepLinkEnvironment")] = backend.deepLinkHost
            }
        }
        // The provider keeps the host it first read for the process (as on a device): tell it, as an environment switch does.
        koin<EnvironmentProvider>().setEnvironment(api, socket, backend.deepLinkHost)
    }

    @After
    fun stopTheStandIn() = backend.close()

    /**
     * GlobalContext.get() throws if Koin has not been started.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Stores a session as signing in does, so the app starts signed in as [role] (by default a new user of the stand-in). */
    fun storeSession(role: UserRoleEntity, token: String = backend.addUser(role.name)) = runBlocking {
        // The refresh token is derived from the token: "abc" gives "refresh-abc".
        koin<UserSessionStorage>().setUserSession(UserSessionEntity(token = token, refreshToken = "refresh-$token", role = role))
    }

    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * use closes the scenario after block, also when block throws. scenario is kept for waitFor's
     * screen dump.
     */
    fun launch(block: (ActivityScenario<MainActivity>) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        scenario = it
        block(it)
    }

    /** Waits until a node matching [matcher] shows; on timeout writes what shows to target/screens/timeout.txt/.png. */
    fun waitFor(matcher: SemanticsMatcher, timeoutMillis: Long = 45_000) {
        try {
            // Searches the unmerged tree, so nodes merged into a parent are still found.
            compose.waitUntil(timeoutMillis) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            scenario?.onActivity { compose.dumpScreen(it, "timeout") }
            // The timeout is rethrown as an AssertionError naming the matcher, with the original
            // error as its cause.
            throw AssertionError("Not shown: ${matcher.description}", e)
        }
    }

    fun waitForText(text: String, timeoutMillis: Long = 45_000) = waitFor(hasText(text), timeoutMillis)
}
