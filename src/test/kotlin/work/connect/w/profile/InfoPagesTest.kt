package work.connect.w.profile

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import stubs.addUser
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 26: the privacy policy page, reached from the profile's settings ("Terms and conditions"). */
class InfoPagesTest : AppTest() {

    @Test
    fun theCustomerReadsThePrivacyPolicy() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna")
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            clickProfileHeaderButton(2)  // settings
            waitForText("Terms and conditions")
            compose.onNodeWithText("Terms and conditions").performClick()
            waitForText("By continuing, you accept the privacy policy and the terms and conditions.")
        }
    }
}
