package work.connect.w.orders

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubs.addCategory
import stubs.addCity
import stubs.addDistrict
import stubs.addService
import stubs.addTypeOfService
import stubs.addUser
import stubs.serveCatalog
import stubs.serveCustomerOrders
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import work.connect.w.testing.dumpScreen

/**
 * Job 16: a customer creates an order through CreateOrderContainerScreen's steps (service, address, date, time, price,
 * photos, specialist's age, task) from the Orders tab; the stand-in stores it with its photos.
 */
class CreateOrderTest : AppTest() {

    /** Scrolls [node] into view where it sits in a scrolling list, then taps it. */
    private fun tap(node: SemanticsNodeInteraction) {
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    private fun click(text: String) = tap(compose.onAllNodes(hasText(text) and hasClickAction()).onFirst())

    private fun pickFromDialog(field: String, item: String) {
        click(field)
        waitForText(item)
        compose.onAllNodes(hasText(item)).onLast().performClick()
    }

    private fun continueStep() = tap(compose.onAllNodes(hasText("Continue")).onLast())

    @Test
    fun aCustomerCreatesAnOrderWithPhotos() {
        backend.serveCatalog()
        backend.serveCustomerOrders()
        val category = backend.addCategory("Plumbing")
        val service = backend.addService(category, "Taps")
        val type = backend.addTypeOfService(service, "Tap repair")
        backend.addCity("Istanbul", "34")
        backend.addDistrict("34", "Istanbul", "Kadikoy")
        // A new customer, with no orders yet.
        storeSession(UserRoleEntity.Customer, backend.addUser(role = "CUSTOMER"))
        val photos = listOf(photoFile("tap.png"), photoFile("sink.png"))

        launch { scenario ->
            waitForText("Orders")
            compose.onNode(hasText("Orders")).performClick()
            waitForText("No orders yet")
            waitFor(hasContentDescription("Add"))
            compose.onNode(hasContentDescription("Add")).performClick()
            waitForText("Specify the order details")

            // The service: industry, service, type of service, each from its list.
            pickFromDialog("Select an industry", "Plumbing")
            pickFromDialog("Select a service", "Taps")
            pickFromDialog("Select a type of service", "Tap repair")
            scenario.onActivity { compose.dumpScreen(it, "create-order-service") }
            continueStep()

            // The address: city, district, street. The keyboard's Done on a street with no city or district stays here.
            waitForText("Select a city")
            compose.onAllNodes(hasSetTextAction()).onLast().apply { performTextInput("Moda street 5"); performImeAction() }
            compose.waitForIdle()
            compose.onNode(hasText("Select a date")).assertDoesNotExist()
            pickFromDialog("Select a city", "Istanbul")
            pickFromDialog("Select a district", "Kadikoy")
            compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Moda street 5")
            scenario.onActivity { compose.dumpScreen(it, "create-order-address") }
            continueStep()

            // The date, from the system date picker.
            waitForText("Select a date")
            click("Select a date")
            compose.waitForIdle()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                val next = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 3) }
                updateDate(next.get(java.util.Calendar.YEAR), next.get(java.util.Calendar.MONTH), next.get(java.util.Calendar.DAY_OF_MONTH))
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            compose.waitForIdle()
            scenario.onActivity { compose.dumpScreen(it, "create-order-date") }
            continueStep()
            compose.waitForIdle()
            scenario.onActivity { compose.dumpScreen(it, "create-order-time") }
            continueStep()
            compose.waitForIdle()
            scenario.onActivity { compose.dumpScreen(it, "create-order-price") }
            // The preset range is valid and the fixed price optional, so Continue is already enabled.
            compose.onAllNodes(hasText("Continue")).onLast().assertIsEnabled()
            val prices = compose.onAllNodes(hasSetTextAction())
            prices[0].performTextReplacement("100")
            prices[1].performTextReplacement("500")
            prices[2].performTextReplacement("300")
            compose.waitForIdle()
            continueStep()

            // Two photos from the system picker.
            waitForText("Add photos of the task")
            scenario.onActivity { compose.dumpScreen(it, "create-order-photo") }
            photos.forEach { photo ->
                tap(compose.onAllNodes(addImageButton).onFirst())
                compose.waitForIdle()
                scenario.pickImage(photo)
                compose.waitForIdle()
            }
            scenario.onActivity { compose.dumpScreen(it, "create-order-photos") }
            continueStep()

            // The specialist's age: a minimum under 18 is refused, as the form shows.
            waitForText("Preferred age and gender of the specialist")
            val ages = compose.onAllNodes(hasSetTextAction())
            ages[0].performTextInput("15")
            ages[1].performTextInput("40")
            compose.waitForIdle()
            scenario.onActivity { compose.dumpScreen(it, "create-order-age") }
            waitForText("Enter a valid minimum age")
            ages[0].performTextReplacement("25")
            continueStep()

            // The task, then create: the form closes, and the orders list shows the new order.
            waitForText("Create new order")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("The kitchen tap drips")
            click("Create new order")
            waitForText("New order #1")
        }

        // Checked after the form (and the app) closed: the order and both its photos reached the backend.
        val order = backend.store.table<JsonObject>("orders").values.single()
        assertEquals(category, order["categoryId"].asString)
        assertEquals(service, order["subcategoryId"].asString)
        assertEquals(type, order["clarificationId"].asString)
        assertEquals("Kadikoy", order["district"].asString)
        assertEquals("Moda street 5", order["address"].asString)
        assertEquals(listOf(100, 500, 300), listOf("priceFrom", "priceTo", "fixedPrice").map { order[it].asInt })
        assertEquals("The kitchen tap drips", order["comment"].asString)
        assertEquals(listOf("image/png", "image/png"), order.getAsJsonArray("images").map { it.asJsonObject["contentType"].asString })
    }
}
