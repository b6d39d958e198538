package work.connect.w.auth

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSessionStorage
import stubs.addFacebookAccount
import stubs.addUser
import stubs.facebookDomain
import stubs.findUserByEmail
import stubs.serveFacebookGraph
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/**
 * Job 9: a customer whose e-mail is their Facebook account's signs in with Facebook through the real Facebook SDK:
 * LoginManager starts Facebook's login activity; that activity is stood in for by the result it gives back (the
 * access token, in the SDK's own LoginClient.Result); MainActivity hands it to FacebookUtil.callbackManager, the SDK
 * asks the Graph API (the stand-in) for the account's names, and the app signs in at its backend with the token.
 */
@Config(shadows = [FcmStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])
class FacebookSignInTest : AppTest() {

    @Test
    fun signInWithFacebook() {
        backend.serveFacebookGraph()
        backend.addUser("CUSTOMER", firstName = "Anna", email = "anna@example.com")
        backend.addUser("SPECIALIST", firstName = "Bora", email = "bora@example.com")
        backend.addFacebookAccount(ANNAS_TOKEN, "anna@example.com", "Anna", "Smith")
        // Must run before the SDK starts. GraphRequest sets chunked mode on every connection,
        // which the JDK's https would reject on a GET.
        streamChunksAsAndroidDoes()
        startFacebookSdk()
        launch { scenario ->
            waitForText("Orders")
            // The guest's Orders tab leads to the sign-in prompt.
            compose.onNode(hasText("Orders") and hasClickAction()).performClick()
            waitForText("Sign in to the app")
            compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
            waitForText("Continue with Facebook")
            // The button may be off screen; scrolling first lets the click land on it.
            compose.onNode(hasText("Continue with Facebook") and hasClickAction()).performScrollTo().performClick()
            // Lets LoginManager start FacebookActivity before the started activity is read below.
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val login = shadowOf(activity).nextStartedActivityForResult
                // The login must go to the SDK's own activity, which startFacebookSdk registered
                // with the package manager.
                assertEquals(FacebookActivity::class.java.name, login.intent.component!!.className)
                // Hands the answer back to MainActivity as the result of that started activity, as
                // Facebook's activity would.
                shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, facebookLoginAnswer(login.intent))
            }
            // Waits up to 30 seconds, because the Graph lookup and the backend sign-in both run
            // before Home is selected.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Home") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            waitForText("Chats")
        }
        val session = runBlocking { koin<UserSessionStorage>().getSession() }
        assertEquals(UserRoleEntity.Customer, session.role)
        assertEquals(backend.findUserByEmail("anna@example.com")!!.get("_id").asString, backend.store.table<String>("sessions")[session.token])
    }

    /**
     * The Facebook SDK as the app's build would start it: its app id and client token (settings of the app's Facebook
     * registration, here the stand-in's), its init provider's start, its Graph domain pointed at the stand-in, and the
     * login activity its own manifest declares (which Android's manifest merger adds to the app's; this build merges no
     * library manifests).
     */
    private fun startFacebookSdk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The app id and client token are set before sdkInitialize, which reads them.
        FacebookSdk.setApplicationId(APP_ID)
        FacebookSdk.setClientToken("stand-in-client-token")
        FacebookSdk.setFacebookDomain(backend.facebookDomain)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        // Without this entry Robolectric can't resolve the login intent to FacebookActivity.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = app.packageName
            name = FacebookActivity::class.java.name
        })
    }

    /** What Facebook's login activity gives back when Anna logs in: her access token for the permissions asked. */
    private fun facebookLoginAnswer(login: Intent): Intent {
        @Suppress("DEPRECATION")
        val request = login.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // Grants exactly the permissions the request asked for, so none count as declined.
        val token = AccessToken(ANNAS_TOKEN, APP_ID, "fb-anna", request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        // The key LoginFragment puts its result under (LoginFragment.RESULT_KEY, internal to the SDK's Kotlin).
        return Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
    }

    private companion object {
        /**
         * Shared by the SDK setup and the token the login returns.
         */
        const val APP_ID = "1234567890"
        const val ANNAS_TOKEN = "facebook-token-of-anna"
    }
}
