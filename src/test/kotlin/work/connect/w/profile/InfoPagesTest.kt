/*
 * Walks through the static pages in two ways. A signed-in customer opens the settings, reads the
 * page behind "Terms and conditions", goes back and opens one FAQ answer. A guest goes through the
 * whole sign-up, namely role, phone, a one-time code read from the backend's store, city, district
 * and the registration form, to reach the terms of service step. There the guest taps the two
 * links inside its text and returns with back presses each time. `tapLink` finds a link's words
 * through the text's layout and taps their position rather than a node of their own.
 */
package work.connect.w.profile

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import stubs.addCity
import stubs.addDistrict
import stubs.serveCatalog
import stubs.serveSignUp
import work.connect.w.auth.FcmStandIn
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addFaq
import stubs.addUser
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/**
 * Job 26: the privacy policy page and the FAQ (a question's answer), reached from the profile's settings; the terms of
 * service, terms and conditions and about us pages, reached from the sign-up's last step (the only place the app offers them).
 */
@Config(qualifiers = "w411dp-h891dp")  // a phone's screen: the settings list (FAQ last) fits, as on a device
class InfoPagesTest : AppTest() {

    @Test
    fun theCustomerReadsThePrivacyPolicyAndAnAnswer() {
        serveTheCustomerApp()
        backend.addFaq("How do I pay?", "Pay by card when the work is done.")
        // The second question's answer is the one opened. The first question only shows that the
        // FAQ list has loaded.
        backend.addFaq("How do I cancel an order?", "Open the order and press Cancel.")
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna")
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            clickProfileHeaderButton(2)  // settings
            waitForText("Terms and conditions")
            // The settings entry is labelled "Terms and conditions", and the page it opens is
            // recognised by its privacy-policy sentence.
            compose.onNodeWithText("Terms and conditions").performClick()
            waitForText("By continuing, you accept the privacy policy and the terms and conditions.")
            // The back press returns to the settings, where the FAQ entry is then awaited.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitForText("FAQ")
            compose.onNodeWithText("FAQ").performClick()
            waitForText("How do I pay?")
            compose.onNodeWithText("How do I cancel an order?").performClick()
            // The answer is awaited only after its question has been clicked.
            waitForText("Open the order and press Cancel.")
        }
    }

    @Test
    @Config(shadows = [FcmStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])
    fun aGuestSigningUpReadsTheTermsAndAboutUs() {
        backend.serveSignUp()
        backend.serveCatalog()
        backend.addCity("Istanbul", "34")
        // The district is attached to its city through the same code, "34".
        backend.addDistrict("34", "Istanbul", "Kadikoy")
        launch {
            waitForText("Orders")
            // The guest taps Orders while signed out, which leads to the sign-in screen from which
            // sign-up starts.
            compose.onNode(hasText("Orders") and hasClickAction()).performClick()
            waitForText("Sign in to the app")
            compose.onNode(hasText("Sign up") and hasClickAction()).performClick()
            waitForText("How will you use the app?")
            compose.onNode(hasText("Find a specialist") and hasClickAction()).performClick()
            compose.onNode(hasText("Continue") and hasClickAction()).performClick()
            waitForText("Registration")
            compose.onNode(hasText("Phone") and hasClickAction()).performClick()
            // The number is typed without a country code. The next prompt shows it with +90, and
            // the code is stored under that full number.
            compose.onNode(hasText("Phone number") and hasSetTextAction()).performTextInput("5321234567")
            compose.onNode(hasText("Continue") and hasClickAction()).performClick()
            waitForText("Enter the code we sent to +905321234567")
            // The one-time code is read from `otpCodes` under the full number; `!!` fails the test
            // if none was stored.
            compose.onNode(hasSetTextAction()).performTextInput(backend.store.table<String>("otpCodes")["+905321234567"]!!)
            compose.onNode(hasText("Send code") and hasClickAction()).performClick()
            waitForText("Istanbul")
            compose.onNode(hasText("Istanbul") and hasClickAction()).performClick()
            waitForText("Kadikoy")
            compose.onNode(hasText("Kadikoy") and hasClickAction()).performClick()
            waitForText("Customer registration")
            // `onLast` takes the last of any fields matching the hint, where `onNode` would fail
            // on several matches.
            fun field(hint: String) = compose.onAllNodes(hasText(hint) and hasSetTextAction()).onLast()
            field("Enter your first name").performTextInput("Anna")
            field("Last name").performTextInput("Smith")
            field("Street, building, apartment").performTextInput("Moda 12")
            field("example@mail.com").performTextInput("anna@example.com")
            field("Enter a password").performTextInput("Secret123")
            field("Repeat the password").performTextInput("Secret123")
            // The last Continue is scrolled into view before the click, below the six filled
            // fields.
            compose.onAllNodes(hasText("Continue") and hasClickAction()).onLast().performScrollTo().performClick()

            // Terms of service: signing up waits for the box to be ticked; its links open the two other pages.
            waitForText("Terms of service")
            // The disabled Sign up button is checked before any link is tapped, with the box still
            // unticked.
            compose.onNode(hasText("Sign up") and hasClickAction()).assertIsNotEnabled()
            tapLink("terms and conditions")
            waitForText("Read the full terms and conditions before using the service.")
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            // The back press before this call has already returned to the terms of service, whose
            // text holds this link too.
            tapLink("About us")
            waitForText("WConnect connects customers with trusted specialists. Post an order, compare offers and agree on the work in one place.")
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitForText("Terms of service")
        }
    }

    /** Taps the words [link] inside the terms of service's text, where a person's finger would. */
    private fun tapLink(link: String) {
        // The terms text is found as the single node holding both the link's words and
        // "carefully"; `onNode` fails if that matches none or several.
        val text = compose.onNode(hasText(link, substring = true) and hasText("carefully", substring = true))
        val layout = mutableListOf<TextLayoutResult>()
        // The `GetTextLayoutResult` semantics action fills the list with the node's text layout,
        // and the first entry is used.
        text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        // Takes the box of the character in the middle of the link. For "About us" (8 characters)
        // starting at index 40, that is character 40 + 8 / 2 = 44.
        val box = layout[0].getBoundingBox(layout[0].layoutInput.text.text.indexOf(link) + link.length / 2)
        // Tapping the centre of that box puts the touch on the link's words rather than elsewhere
        // in the text.
        text.performTouchInput { click(box.center) }
    }
}
