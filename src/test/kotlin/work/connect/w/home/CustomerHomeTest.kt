/*
 * Seeds two categories, each with one specialist offering one service, signs a customer in and
 * checks that the home screen lists both categories and that opening one shows only the specialist
 * working in it. Screens are dumped on the home screen and on the category's specialist list.
 */
package work.connect.w.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Test
import stubs.addCategory
import stubs.addService
import stubs.addSpecialistService
import stubs.serveCatalog
import stubs.serveSpecialists
import work.connect.w.testing.AppTest
import work.connect.w.testing.dumpScreen

/** Job 12: the customer's main screen with its tabs; home with categories (all of them), popular and most viewed. */
class CustomerHomeTest : AppTest() {

    @Test
    fun homeShowsTheStoredCategoriesAndLeadsToACategorysSpecialists() {
        backend.serveCatalog()
        backend.serveSpecialists()
        val carpentry = backend.addCategory("Carpentry")
        val tutoring = backend.addCategory("Tutoring")
        val selin = backend.addSpecialistUser("Selin", "Kaya")
        val omer = backend.addSpecialistUser("Omer", "Demir")
        // Each specialist gets a service in one category only, so the Carpentry list must show the
        // first specialist and leave out the one who teaches.
        backend.addSpecialistService(selin, carpentry, backend.addService(carpentry, "Door fitting"), priceFrom = 100, priceTo = 300)
        backend.addSpecialistService(omer, tutoring, backend.addService(tutoring, "Math lessons"), priceFrom = 50, priceTo = 80)
        signInCustomer()
        launch { scenario ->
            waitForTextAsTimePasses("Popular services")
            scrollHomeTo("Most viewed")
            // The home list is scrolled past Most viewed before All categories, so the sections
            // above have been composed on the way down.
            scrollHomeTo("All categories")
            compose.onNode(hasText("Carpentry")).assertExists()
            compose.onNode(hasText("Tutoring")).assertExists()
            scenario.onActivity { compose.dumpScreen(it, "home-customer") }
            compose.onNode(hasText("All categories")).performClick()
            waitForText("Tutoring")
            compose.onNode(hasText("Carpentry")).performClick()
            // A longer 30 s wait, given to the category's specialist list to load after the tap.
            waitForText("Selin Kaya", 30_000)
            compose.onNode(hasText("Door fitting")).assertExists()
            // A substring match, so any node containing the excluded specialist's first name fails
            // the check.
            compose.onNode(hasText("Omer", substring = true)).assertDoesNotExist()
            scenario.onActivity { compose.dumpScreen(it, "home-category-specialists") }
        }
    }
}
