/*
 * Walks a specialist through promotions in the running app: searching the list, reading a
 * promotion's details, buying it with a chosen payment method, extending and deactivating it, and
 * viewing the history. promotion() builds each promotion type as JSON and addPromotionType seeds
 * it. While the app is still open, the test reads checkouts and purchases back from backend.store
 * and checks them. A purchase stays inactive and its checkout unpaid until payCheckout reports the
 * checkout as paid. The Config qualifier sets one fixed screen size for both tests.
 */
package work.connect.w.payments

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addPromotionType
import stubs.checkoutIdOf
import stubs.payCheckout
import stubs.servePromotions
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 28: promotions list, details, purchase (the billing stand-in answers unpaid), history, connected promotions. */
@Config(qualifiers = "w411dp-h891dp")
class PromotionTest : AppTest() {

    @Test
    fun specialistBuysAPromotionThatStartsOnlyOnceTheBillingServiceReportsItPaid() {
        backend.servePromotions()
        enablePayments()
        // TOP has week and month prices and TOP_CATEGORY has month prices only; the details show a
        // 1-month price, so 150 is expected later.
        backend.addPromotionType(promotion("TOP", "Top of the list", """"week":[{"count":1,"price":50},{"count":2,"price":90}],"month":[{"count":1,"price":180}]"""))
        backend.addPromotionType(promotion("TOP_CATEGORY", "Top of the category", """"month":[{"count":1,"price":150},{"count":3,"price":400}]"""))
        // The returned id is compared with the purchase's owner further down.
        val userId = signIn(UserRoleEntity.Specialist)
        launch { scenario ->
            openSettings(UserRoleEntity.Specialist)
            click("Profile promotion")
            waitForText("Top of the list")
            compose.onNode(hasText("Top of the category")).assertExists()

            // A search that matches nothing shows the empty list; the right word finds the one promotion.
            compose.onNode(hasSetTextAction()).performTextInput("Bottom")
            // "Bottom" matches no name, so the wait is for "Top of the list" to leave the list.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Top of the list")).fetchSemanticsNodes().isEmpty() }
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("category")
            // "category" appears only in the second promotion's name and description, so the first
            // one disappears while the second stays.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Top of the list")).fetchSemanticsNodes().isEmpty() }
            waitForText("Top of the category")

            // The details: the long description and the month price; the purchase starts there.
            click("Learn more")
            // 150 is the count-1 month price seeded above.
            waitForText("Price: 150 ₺")
            compose.onNode(hasText("Top of the category: the profile shows first for the whole period")).assertExists()
            click("Buy")
            click("Promotion period")
            // The option's label joins the period count with its price.
            click("1 month(s) – 150 ₺")
            waitFor(hasText("Promote") and isEnabled())  // the choice reaches the dialog through its view model
            click("Promote")
            waitForText("Choose a payment method")
            // The payment services are on: "From balance", Stripe and Iyzico (their rows show only their logos); Stripe.
            val methods = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))
            // There are three methods in order, so index 1 picks the row that follows "From
            // balance".
            methods.assertCountEquals(3)
            methods[1].performClick()
            click("Accept")

            // waitForOpenedUri returns the payment link the app opened, and checkoutIdOf takes the
            // checkout id from it.
            val opened = waitForOpenedUri(scenario)
            val checkout = backend.store.table<JsonObject>("checkouts")[checkoutIdOf(opened)]!!
            val purchase = backend.store.table<JsonObject>("promotionPurchases")[checkout.get("purchaseId").asString]!!
            // Before any report the checkout is unpaid at the month price, and the purchase is
            // inactive but already tied to the signed-in user.
            assertEquals("UNPAID", checkout.get("status").asString)
            assertEquals(150, checkout.get("amount").asInt)
            assertFalse(purchase.get("isActive").asBoolean)
            assertEquals(userId, purchase.get("userId").asString)

            // Only the payment service's report starts the promotion: then it is connected and can be disabled.
            backend.payCheckout(checkout.get("id").asString)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The promotion now appears under Services, where Extend and Deactivate act on it.
            click("Services")
            // Extending a connected promotion buys its month again: another checkout, unpaid until the service says so.
            click("Extend")
            waitForText("Choose a payment method")
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[1].performClick()
            click("Accept")
            val extension = backend.store.table<JsonObject>("checkouts")[checkoutIdOf(waitForOpenedUri(scenario))]!!
            // The extension is a separate checkout for the same 150, also unpaid.
            assertEquals(listOf("UNPAID", 150), listOf(extension.get("status").asString, extension.get("amount").asInt))
            click("Deactivate")
            waitForText("Deactivate promotion?")
            // Both the page and the confirmation dialog have a Deactivate button; this matcher
            // picks the one inside the dialog.
            compose.onNode(hasText("Deactivate") and hasAnyAncestor(isDialog())).performClick()
            waitForText("Nothing here yet")
            assertFalse(purchase.get("isActive").asBoolean)

            // The history keeps the bought promotion, now disabled.
            click("History")
            waitForText("Disabled")
            // Looking inside a scrolling list makes the name match the history entry and nothing
            // else on screen.
            compose.onNode(hasText("Top of the category") and hasAnyAncestor(hasScrollToIndexAction())).assertExists()
        }
    }

    @Test
    fun aPromotionWithDayPricesOnlyShowsInTheListAndItsDetails() {
        backend.servePromotions()
        enablePayments()
        backend.addPromotionType(promotion("TOP", "Top of the list", """"month":[{"count":1,"price":180}]"""))
        // BEAUTY_NAME has day prices only; this test checks that such a promotion still shows in
        // the list and opens its details.
        backend.addPromotionType(promotion("BEAUTY_NAME", "Boost of the day", """"day":[{"count":1,"price":10}]"""))
        signIn(UserRoleEntity.Specialist)
        launch {
            openSettings(UserRoleEntity.Specialist)
            click("Profile promotion")
            waitForText("Top of the list")
            waitForText("Boost of the day")
            // The card shows the English description exactly as seeded.
            compose.onNode(hasText("Boost of the day for 1 period")).assertExists()  // the description as is
            compose.onNode(hasSetTextAction()).performTextInput("day")
            // "day" appears only in "Boost of the day", so the other promotion drops out of the
            // list.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Top of the list")).fetchSemanticsNodes().isEmpty() }
            click("Learn more")
            waitForText("Boost of the day: the profile shows first for the whole period")
        }
    }

    /**
     * prices is a fragment such as "month":[...], placed inside periodPrices' braces; names are
     * the same in all three languages, and only the English descriptions have text.
     */
    private fun promotion(type: String, name: String, prices: String) = JsonParser.parseString(
        """{"name":"$name","type":"$type","nameTranslations":{"en":"$name","ru":"$name","tr":"$name"},
           "descriptionTranslations":{"en":"$name for 1 period","ru":"","tr":""},
           "extendedDescriptionTranslations":{"en":"$name: the profile shows first for the whole period","ru":"","tr":""},"periodPrices":{$prices}}"""
    ).asJsonObject
}
