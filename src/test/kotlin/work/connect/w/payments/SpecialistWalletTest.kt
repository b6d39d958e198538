package work.connect.w.payments

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addTransaction
import stubs.completeStripeOnboarding
import stubs.servePayments
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 27 for a specialist: the wallet (Balance), creating an Iyzico or a Stripe account, paying out from Stripe. */
@Config(qualifiers = "w411dp-h891dp")
class SpecialistWalletTest : AppTest() {

    @Test
    fun specialistCreatesAnIyzicoWalletAfterMendingTheIban() {
        backend.servePayments()
        val userId = signIn(UserRoleEntity.Specialist)
        launch {
            openSettings(UserRoleEntity.Specialist)
            click("Balance")
            click("Add wallet")
            // The backend's settings leave the payment services off: the wallet is an Iyzico one, no service to choose.
            waitForText("Tax office")
            // The fields come in form order: tax office, company, address, GSM, IBAN, identity
            // number.
            val fields = compose.onAllNodes(hasSetTextAction())
            // The IBAN is typed with 20 characters, which the form flags.
            listOf("Kadikoy", "Anna Smith Ltd", "Moda Cd. 1, Istanbul", "905321234567", "33000610051978645784", "12345678901")
                .forEachIndexed { i, text -> fields[i].performTextInput(text) }
            // A mistake the form checks: the IBAN is 4 characters short.
            waitForText("Enter a valid 24-character IBAN")
            // Text input appends, so "1326" makes the IBAN 24 characters.
            fields[4].performTextInput("1326")
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Enter a valid 24-character IBAN")).fetchSemanticsNodes().isEmpty() }
            waitFor(hasText("Save") and isEnabled())
            click("Save")

            waitForText("Payouts in Turkey are made through Iyzico. Add a wallet to receive payments.")
            val account = backend.store.table<JsonObject>("iyzicoAccounts")[userId]!!
            // The account is stored with TR added in front of the typed IBAN.
            assertEquals("TR330006100519786457841326", account.get("iban").asString)
            assertEquals("905321234567", account.get("gsmNumber").asString)
        }
    }

    @Test
    fun specialistChoosesStripeAndCreatesItsAccount() {
        backend.servePayments()
        enablePayments()
        val userId = signIn(UserRoleEntity.Specialist)
        launch { scenario ->
            openSettings(UserRoleEntity.Specialist)
            click("Balance")
            click("Add wallet")
            waitForText("Select a payment service")
            // The services show only their logos: Iyzico, then Stripe.
            val services = compose.onAllNodes(hasContentDescriptionExactly("") and hasClickAction())
            services.assertCountEquals(2)
            services[1].performClick()
            click("Continue")

            // Stripe's onboarding pages open; the account stays unfinished until the user finishes them there.
            val opened = waitForOpenedUri(scenario)
            val stripe = backend.store.table<JsonObject>("users")[userId]!!.getAsJsonObject("stripe")
            // The opened address names the Stripe account id stored on the user.
            assertEquals("stripe/onboarding/${stripe.get("accountId").asString}", opened.substringAfter("/stand-in/"))
            // The account is created, but its onboarding stays unfinished.
            assertFalse(stripe.getAsJsonObject("onboarding").get("finished").asBoolean)
        }
    }

    @Test
    fun specialistPaysOutFromStripeAfterARefusedAmount() {
        backend.servePayments()
        enablePayments()
        val userId = signIn(UserRoleEntity.Specialist)
        // Onboarding is finished so the Stripe payout is offered. The one transfer makes the
        // balance 100.0.
        backend.completeStripeOnboarding(userId)
        backend.addTransaction(userId, "transfer", 100.0)
        launch {
            openSettings(UserRoleEntity.Specialist)
            click("Balance")
            waitForText("100.0 ₺")
            // Past the first state the wallet's form stands twice, one over the other (the screen's loading content): the first.
            val amount = { compose.onAllNodes(hasSetTextAction()).onFirst() }
            waitForText("Payout amount")
            amount().performTextInput("150")
            // 150 is more than the 100 held.
            click("Withdraw")
            // More than the wallet holds: the payment service refuses it and nothing is paid out.
            waitFor(hasText("Insufficient funds", substring = true))
            click("OK")
            amount().performTextClearance()
            amount().performTextInput("40")
            click("Withdraw")
            // 100 − 40 leaves 60.
            waitForText("60.0 ₺")
            val payouts = backend.store.table<JsonObject>("transactions").values.filter { it.get("type").asString == "payout" }
            // The refused 150 left no payout, so only the 40 is stored.
            assertEquals(listOf(40.0), payouts.map { it.get("amount").asDouble })
        }
    }
}
