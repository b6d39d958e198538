package work.connect.w.payments

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.addTransaction
import stubs.addUser
import stubs.checkoutIdOf
import stubs.completeStripeOnboarding
import stubs.payCheckout
import stubs.servePayments
import work.connect.w.MainActivity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Job 27: wallet and balance, history, wallet creation, choosing a payment service. */
class WalletTest : AppTest() {

    @Test
    fun customerSeesBalanceAndHistory() {
        backend.servePayments()
        val userId = signIn(UserRoleEntity.Customer)
        backend.completeStripeOnboarding(userId)
        // A 120 transfer and a 20 payout give a balance of 100.0.
        backend.addTransaction(userId, "transfer", 120.0, Instant.parse("2024-03-01T10:00:00Z"))
        backend.addTransaction(userId, "payout", 20.0, Instant.parse("2024-03-02T10:00:00Z"))
        launch {
            openSettings(UserRoleEntity.Customer)
            click("Balance")
            waitForText("100.0 ₺")
            // Nothing is held back.
            compose.onNode(hasText("On hold: 0.0 ₺")).assertExists()

            // The backend's settings leave the payment services off, so the wallet offers no Stripe top-up: only the
            // Iyzico card shows.
            waitForText("Payments in Turkey are processed by Iyzico. Add a wallet to top up your balance.")
            compose.onNode(hasText("Top up")).assertDoesNotExist()

            // History: newest first, each with its type, amount and local time.
            click("History")
            waitForText("Transfer")
            // Dates show in the device's zone, so the expected text follows the same zone.
            val local = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(ZoneId.systemDefault())
            listOf("Payout", "20.0 ₺", local.format(Instant.parse("2024-03-02T10:00:00Z")), "120.0 ₺", local.format(Instant.parse("2024-03-01T10:00:00Z")))
                .forEach { compose.onNode(hasText(it)).assertExists() }
            val top = { text: String -> compose.onNode(hasText(text)).fetchSemanticsNode().boundsInRoot.top }
            // A smaller top is higher on the screen, so the later payout is listed first.
            assertTrue(top("Payout") < top("Transfer"))
        }
    }

    @Test
    fun customerCreatesAStripeWalletAndTopsItUp() {
        backend.servePayments()
        enablePayments()
        val userId = signIn(UserRoleEntity.Customer)
        launch { scenario ->
            openSettings(UserRoleEntity.Customer)
            click("Balance")
            click("Add wallet")
            click("Create Stripe account")
            val opened = waitForOpenedUri(scenario)
            val stripe = backend.store.table<JsonObject>("users")[userId]!!.getAsJsonObject("stripe")
            // The onboarding address names the account id stored on the user.
            assertEquals("stripe/onboarding/${stripe.get("accountId").asString}", opened.substringAfter("/stand-in/"))

            // The customer finishes Stripe's pages and comes back: the profile loads the finished account, the balance
            // offers the Stripe top-up.
            backend.completeStripeOnboarding(userId)
            // The back presses and the Home tab return to the profile, so reopening settings loads
            // the finished account.
            repeat(3) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
            click("Home")
            openSettings(UserRoleEntity.Customer)
            click("Balance")
            waitForText("Top-up amount")
            compose.onNode(hasSetTextAction()).performTextInput("50")
            click("Top up")
            val checkout = backend.store.table<JsonObject>("checkouts")[checkoutIdOf(waitForOpenedUri(scenario))]!!
            // The checkout is the user's own, unpaid, for the typed 50.
            assertEquals(listOf("UNPAID", 50, userId), listOf(checkout.get("status").asString, checkout.get("amount").asInt, checkout.get("userId").asString))

            // Only the payment service's report of the paid checkout fills the wallet.
            backend.payCheckout(checkout.get("id").asString)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            click("Balance")
            // The balance shows 50.0 only after the checkout is paid.
            waitForText("50.0 ₺")
        }
    }
}

// Helpers shared by the payments tests.

/** Turns the payment pages on as a backend admin does (PUT on the public default settings). */
fun AppTest.enablePayments(stripe: Boolean = true, iyzico: Boolean = true) {
    // Every page is on, disabledAll is false, and each service follows its flag.
    val pages = JsonParser.parseString(
        """{"aboutUs":true,"chat":true,"notification":true,"order":true,"promotion":true,"services":true,"supportChat":true,
           "pages":{"payments":{"balance":true,"disabledAll":false,"iyzico":$iyzico,"stripe":$stripe}}}"""
    ).asJsonObject
    // This replaces the whole pages entry in the settings.
    backend.store.table<JsonObject>("settings")["pages"] = pages
}

/** A signed-in user of [role] (the auth stand-in's users), stored as the app's session; returns the user id. */
fun AppTest.signIn(role: UserRoleEntity): String {
    val token = backend.addUser(role = role.name)
    storeSession(role, token)
    // The sessions table maps a token to its user id.
    return backend.store.table<String>("sessions")[token]!!
}

/** Profile tab, then the gear at the profile's top end. */
fun AppTest.openSettings(role: UserRoleEntity) {
    // The first screen after launch can take long, hence the 60-second wait.
    waitForText("Profile", 60_000)
    click("Profile")
    waitForText(if (role == UserRoleEntity.Customer) "Customer" else "Specialist")
    compose.waitForIdle()
    val clickable = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
    // The gear is the rightmost clickable node above 400 px, so this relies on the top bar lying
    // within that height.
    val gear = clickable.filter { it.boundsInRoot.top < 400f }.maxByOrNull { it.boundsInRoot.right }!!
    // This indexes the same query as above, so it assumes the node order did not change between
    // the two fetches.
    compose.onAllNodes(hasClickAction())[clickable.indexOf(gear)].performClick()
    waitForText("Settings")
}

fun AppTest.click(text: String) {
    waitForText(text)
    // When the text sits on several clickable nodes, the first one is clicked.
    compose.onAllNodes(hasText(text) and hasClickAction(), useUnmergedTree = false).onFirst().performClick()
}

/** The address the app opened in a browser (an ACTION_VIEW intent), e.g. a checkout page. */
fun AppTest.waitForOpenedUri(scenario: ActivityScenario<MainActivity>): String {
    var uri: String? = null
    compose.waitUntil(10_000) {
        // Each started intent checked here is taken off the queue, so non-VIEW ones are passed
        // over and lost.
        scenario.onActivity { a -> shadowOf(a.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.let { uri = it.dataString } }
        uri != null
    }
    // waitUntil throws after 10 seconds without a VIEW intent, so uri is set by this point.
    return uri!!
}
