package work.connect.w.auth

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import session.UserSessionStorage
import stubs.addCity
import stubs.addDistrict
import stubs.addUser
import stubs.apiError
import stubs.findUserByEmail
import stubs.serveCatalog
import stubs.serveProfileArea
import stubs.serveSignUp
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.profile.pickDefaultAvatar
import work.connect.w.testing.AppTest

/**
 * Job 7: a guest signs up as a customer, and as a specialist, by phone: role, phone number, the SMS code (a mistyped
 * one is answered with the backend's error), city and district from the stand-in, the info form and the terms, ending
 * signed in with the new user stored.
 */
@Config(shadows = [FcmStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])
class SignUpTest : AppTest() {

    @Test
    fun signUpAsCustomerByPhone() {
        seedCities()
        launch {
            startSignUp(role = "Find a specialist", phone = "5321234567")

            // The SMS the stand-in sent to +90 532 123 45 67.
            waitForText("Enter the code we sent to +905321234567")
            val code = backend.store.table<String>("otpCodes")["+905321234567"]!!
            // A mistyped code: the error dialog shows the failed request's message, which carries the backend's answer
            // (the session client maps no error bodies), and the field is emptied.
            val wrong = code.map { '0' + ('9' - it) }.joinToString("")
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(wrong)
            compose.onAllNodes(hasText("Send code") and hasClickAction()).onLast().performClick()
            waitFor(hasText("Wrong code", substring = true))
            compose.onNode(hasText("OK") and hasClickAction()).performClick()
            enterCode(code)

            fillTheInfoForm("Anna", "Smith", "anna@example.com")

            // Signed in: the customer's main screen (its Chats tab is the customer's) opens on Home.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Home") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            waitForText("Chats")
        }
        assertSignedUp("anna@example.com", "CUSTOMER", UserRoleEntity.Customer, "5321234567")
    }

    @Test
    fun signUpAsSpecialistByPhone() {
        seedCities()
        launch {
            startSignUp(role = "Specialist", phone = "5339876543")
            waitForText("Enter the code we sent to +905339876543")
            enterCode(backend.store.table<String>("otpCodes")["+905339876543"]!!)

            fillTheInfoForm("Sam", "Kaya", "sam@example.com")

            // Signed in: the specialist's main screen, with the specialist's Search tab.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Home") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            waitForText("Search")
        }
        assertSignedUp("sam@example.com", "SPECIALIST", UserRoleEntity.Specialist, "5339876543")
    }

    /**
     * The avatar goes up only for an account that was made: a taken e-mail shows the registration's own error and sends
     * no avatar; after the account is made, a failed avatar upload still ends signed in, with that one account.
     */
    @Test
    fun theAvatarIsUploadedOnlyForAMadeAccountAndItsFailureKeepsTheSignUp() {
        seedCities()
        backend.serveProfileArea()
        backend.addUser(email = "anna@example.com", phone = "5550001122")
        val avatarUploads = AtomicInteger()
        backend.post("/api/v1/user/avatar") { avatarUploads.incrementAndGet(); apiError(500, "Avatar storage is down") }
        launch {
            startSignUp(role = "Find a specialist", phone = "5321234567")
            waitForText("Enter the code we sent to +905321234567")
            enterCode(backend.store.table<String>("otpCodes")["+905321234567"]!!)

            fillTheInfoForm("Anna", "Smith", "anna@example.com", pickAvatar = true)
            waitFor(hasText("Email is already registered", substring = true))
            assertEquals(0, avatarUploads.get())
            compose.onNode(hasText("OK") and hasClickAction()).performClick()

            compose.onAllNodes(hasText("anna@example.com") and hasSetTextAction()).onLast().performTextReplacement("anna.smith@example.com")
            acceptTheTermsAndSignUp()
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Home") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        }
        assertEquals(1, avatarUploads.get())
        assertSignedUp("anna.smith@example.com", "CUSTOMER", UserRoleEntity.Customer, "5321234567")
    }

    private fun seedCities() {
        backend.serveSignUp()
        backend.serveCatalog()
        backend.addCity("Istanbul", "34")
        backend.addCity("Ankara", "06")
        backend.addDistrict("34", "Istanbul", "Kadikoy")
        backend.addDistrict("34", "Istanbul", "Besiktas")
    }

    /** From the guest's main screen to the SMS code: sign up, the [role]'s card, the phone number. */
    private fun startSignUp(role: String, phone: String) {
        waitForText("Orders")
        compose.onNode(hasText("Orders") and hasClickAction()).performClick()
        waitForText("Sign in to the app")
        compose.onNode(hasText("Sign up") and hasClickAction()).performClick()
        waitForText("How will you use the app?")
        compose.onNode(hasText(role) and hasClickAction()).performClick()
        compose.onNode(hasText("Continue") and hasClickAction()).performClick()
        waitForText("Registration")
        compose.onNode(hasText("Phone") and hasClickAction()).performClick()
        compose.onNode(hasText("Phone number") and hasSetTextAction()).performTextInput(phone)
        compose.onNode(hasText("Continue") and hasClickAction()).performClick()
    }

    /** Types the SMS code (into the code field on top: the screen draws its form twice) and sends it. */
    private fun enterCode(code: String) {
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(code)
        compose.onAllNodes(hasText("Send code") and hasClickAction()).onLast().performClick()
    }

    /** Istanbul / Kadikoy from the stand-in's lists, the info form (maybe with a default avatar), then the terms: signs up. */
    private fun fillTheInfoForm(firstName: String, lastName: String, email: String, pickAvatar: Boolean = false) {
        waitForText("Istanbul")
        compose.onNode(hasText("Istanbul") and hasClickAction()).performClick()
        waitForText("Kadikoy")
        compose.onNode(hasText("Kadikoy") and hasClickAction()).performClick()

        // The form stands twice, one over the other (EnterUserInfoScreen's loadingContent is the form in every
        // state): a person types into the one on top, the last drawn.
        waitForText("Enter your first name")
        if (pickAvatar) {
            compose.onAllNodes(hasContentDescription("Add photo")).onLast().performScrollTo().performClick()
            pickDefaultAvatar(1)
        }
        fun field(hint: String) = compose.onAllNodes(hasText(hint) and hasSetTextAction()).onLast()
        field("Enter your first name").performTextInput(firstName)
        field("Last name").performTextInput(lastName)
        field("Street, building, apartment").performTextInput("Moda 12")
        field("example@mail.com").performTextInput(email)
        field("Enter a password").performTextInput("Secret123")
        field("Repeat the password").performTextInput("Secret123")
        acceptTheTermsAndSignUp()
    }

    /** Continue from the info form, then the terms: signs up. */
    private fun acceptTheTermsAndSignUp() {
        compose.onAllNodes(hasText("Continue") and hasClickAction()).onLast().performScrollTo().performClick()
        waitForText("Terms of service")
        compose.onNode(isToggleable()).performClick()
        compose.onNode(hasText("Sign up") and hasClickAction()).performClick()
    }

    /** The stand-in holds the new user as entered, and the app's stored session is theirs, in their role. */
    private fun assertSignedUp(email: String, storedRole: String, role: UserRoleEntity, phone: String) {
        val user = backend.findUserByEmail(email)!!
        assertEquals(storedRole, user.get("role").asString)
        assertEquals(listOf("Moda 12", "Istanbul", "Kadikoy"), listOf("address", "city", "district").map { user.get(it).asString })
        assertEquals(phone, user.getAsJsonObject("phone").get("number").asString)
        val id = user.get("_id").asString
        assertEquals("Secret123", backend.store.table<String>("passwords")[id])
        val session = runBlocking { koin<UserSessionStorage>().getSession() }
        assertEquals(role, session.role)
        assertEquals(id, backend.store.table<String>("sessions")[session.token])
    }
}
