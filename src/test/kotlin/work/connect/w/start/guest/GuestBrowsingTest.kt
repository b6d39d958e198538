package work.connect.w.start.guest

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Test
import stubs.addCategory
import stubs.serveBlog
import stubs.serveCatalog
import work.connect.w.home.scrollHomeTo
import work.connect.w.testing.AppTest

/** Job 11: a guest browses the home content the stand-in holds; an action that needs an account leads to sign in. */
class GuestBrowsingTest : AppTest() {

    @Test
    fun aGuestSeesTheHomeContentAndAnActionNeedingAnAccountLeadsToSignIn() {
        // Routes must be served before launch, because the home screen requests its content when
        // it starts.
        backend.serveCatalog()
        backend.serveBlog()
        backend.addCategory("Carpentry")
        backend.addCategory("Gardening")
        launch {
            waitForText("Popular services")
            // The home screen is scrolled until "Carpentry" shows before waiting for "Gardening".
            scrollHomeTo("Carpentry")
            waitForText("Gardening")
            // Opening a popular service needs an account: the sign-in dialog opens, and its Sign in leads to signing in.
            scrollHomeTo("Cleaning")
            compose.onNode(hasText("Cleaning") and hasClickAction()).performClick()
            // The first screen is the sign-in dialog. Its "Sign in" leads to the separate "Sign in
            // to your account" screen.
            waitForText("Sign in to the app")
            compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
            waitForText("Sign in to your account")
        }
    }
}
