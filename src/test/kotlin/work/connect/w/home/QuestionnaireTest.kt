package work.connect.w.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addCategory
import stubs.addPromotionType
import stubs.addService
import stubs.addSpecialistService
import stubs.payCheckout
import stubs.serveCatalog
import stubs.servePromotions
import stubs.serveSpecialists
import stubs.user
import work.connect.w.testing.AppTest
import work.connect.w.testing.dumpScreen

/** Job 14: a specialist's questionnaire (UserQuestionnaireScreen) and buying their contacts (billing stays unpaid until paid). */
@Config(qualifiers = TALL_SCREEN)
class QuestionnaireTest : AppTest() {

    @Test
    fun questionnaireShowsTheSpecialistAndItsContactsOnlyOncePaid() {
        backend.serveCatalog()
        backend.serveSpecialists()
        backend.servePromotions()
        backend.addPromotionType(JsonParser.parseString(
            """{"name":"Contacts","nameTranslations":{"en":"Contacts","ru":"Contacts","tr":"Contacts"},"type":"BUY_CONTACT",
               "periodPrices":{"day":[{"count":1,"price":50}]}}"""
        ).asJsonObject)
        val carpentry = backend.addCategory("Carpentry")
        val selin = backend.addSpecialistUser("Selin", "Kaya")
        // A confirmed phone verification gives the specialist a contact number that the
        // questionnaire can hide or show.
        backend.user(selin)!!.add("verifications", JsonParser.parseString("""{"phone":{"confirmed":true,"value":"+905551112233"}}"""))
        // Two services with different Monday hours, so each pair of times on screen proves that
        // its own service's schedule is shown.
        backend.addSpecialistService(selin, carpentry, backend.addService(carpentry, "Door fitting"), priceFrom = 100, priceTo = 300,
            comment = "Solid oak doors", schedule = listOf(Triple("MONDAY", "9:00", "18:00")))
        val painting = backend.addCategory("Painting")
        backend.addSpecialistService(selin, painting, backend.addService(painting, "Wall painting"), priceFrom = 50, priceTo = 80,
            schedule = listOf(Triple("MONDAY", "10:00", "14:00")))
        // The customer's user id is kept to check who the purchase was recorded for.
        val customer = signInCustomer()
        launch { scenario ->
            waitForTextAsTimePasses("Popular services")
            scrollHomeTo("All categories")
            compose.onNode(hasText("Carpentry")).performClick()
            waitForText("Selin Kaya")
            compose.onNode(hasText("View profile")).performClick()
            waitForText("Personal information")
            // Each service shows its own working hours.
            waitForText("9:00 - 18:00")
            waitForText("10:00 - 14:00")
            // Several nodes can read "Contacts", so the first one is scrolled into view to bring
            // the contacts section on screen.
            compose.onAllNodes(hasText("Contacts"))[0].performScrollTo()
            compose.onNode(hasText("+905551112233", substring = true)).assertDoesNotExist()
            scenario.onActivity { compose.dumpScreen(it, "questionnaire") }

            // Buying opens an unpaid checkout: the contacts stay hidden.
            compose.onNode(hasText("Show")).performClick()
            waitForText("Buy contacts")
            compose.onNode(hasText("Pay")).performClick()
            compose.waitUntil(10_000) { backend.store.table<JsonObject>("promotionPurchases").isNotEmpty() }
            waitForText("Personal information")
            compose.onNode(hasText("+905551112233", substring = true)).assertDoesNotExist()
            val purchase = backend.store.table<JsonObject>("promotionPurchases").values.single()
            assertEquals(customer, purchase.get("userId").asString)
            // Paying in the app only opens a checkout; until the billing side reports it paid, the
            // purchase stays unpaid.
            assertFalse(purchase.get("paid").asBoolean)

            // Once the billing service reports the checkout paid, the questionnaire shows them.
            backend.payCheckout(purchase.get("checkoutId").asString)
            // Going back and opening the profile again makes the questionnaire load anew and pick
            // up the paid purchase.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("View profile")
            compose.onNode(hasText("View profile")).performClick()
            waitForText("Personal information")
            compose.onAllNodes(hasText("Contacts"))[0].performScrollTo()
            // The number now shows, where before payment a substring search for it found nothing.
            waitForText("+905551112233")
            scenario.onActivity { compose.dumpScreen(it, "questionnaire-paid") }
        }
    }
}
