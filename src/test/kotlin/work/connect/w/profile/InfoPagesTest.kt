package work.connect.w.profile

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addFaq
import stubs.addUser
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 26: the privacy policy page and the FAQ (a question's answer), reached from the profile's settings. */
@Config(qualifiers = "w411dp-h891dp")  // a phone's screen: the settings list (FAQ last) fits, as on a device
class InfoPagesTest : AppTest() {

    @Test
    fun theCustomerReadsThePrivacyPolicyAndAnAnswer() {
        serveTheCustomerApp()
        backend.addFaq("How do I pay?", "Pay by card when the work is done.")
        backend.addFaq("How do I cancel an order?", "Open the order and press Cancel.")
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna")
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            clickProfileHeaderButton(2)  // settings
            waitForText("Terms and conditions")
            compose.onNodeWithText("Terms and conditions").performClick()
            waitForText("By continuing, you accept the privacy policy and the terms and conditions.")
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitForText("FAQ")
            compose.onNodeWithText("FAQ").performClick()
            waitForText("How do I pay?")
            compose.onNodeWithText("How do I cancel an order?").performClick()
            waitForText("Open the order and press Cancel.")
        }
    }
}
