/*
 * Checks the specialist search screen: text search, the suggestions list, and the filter sheet's
 * category, service, type, city and district filters, each step confirmed by the count shown on
 * the list. Three specialists are seeded: two in Carpentry with different services (one of them
 * with the Oak doors type) and one in Tutoring, two of them in Kadikoy and one in Besiktas. So the
 * count runs 3 for all, 2 after Carpentry, 1 after Door fitting, and stays 1 through type, city
 * and district. The second test gives a service and a specialist's first name the same prefix, so
 * typed text matches both but the suggestions offer only the service. pick and waitForChoice wait
 * for clickable nodes, because the list's cards can show the same text as a choice.
 */
package work.connect.w.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addCategory
import stubs.addCity
import stubs.addDistrict
import stubs.addService
import stubs.addSpecialistService
import stubs.addTypeOfService
import stubs.serveCatalog
import stubs.serveSpecialists
import work.connect.w.testing.AppTest
import work.connect.w.testing.dumpScreen

/** Job 13: SpecialistByServiceScreen's text search (the suggestion field) and FilterScreen's category/service/type/city/district. */
@Config(qualifiers = TALL_SCREEN)
class SpecialistSearchTest : AppTest() {

    @Test
    fun searchByTextAndFilters() {
        backend.serveCatalog()
        backend.serveSpecialists()
        val carpentry = backend.addCategory("Carpentry")
        val tutoring = backend.addCategory("Tutoring")
        val doors = backend.addService(carpentry, "Door fitting")
        val windows = backend.addService(carpentry, "Window framing")
        val math = backend.addService(tutoring, "Math lessons")
        // The type belongs to the Door fitting service, so it is only offered once that service is
        // chosen.
        val oak = backend.addTypeOfService(doors, "Oak doors")
        // The districts below are added under the same code as this city, which ties them to it.
        backend.addCity("Istanbul", "34")
        backend.addDistrict("34", "Istanbul", "Kadikoy")
        backend.addDistrict("34", "Istanbul", "Besiktas")
        // Only this specialist matches every filter applied below: Carpentry, Door fitting, Oak
        // doors, Istanbul and Kadikoy.
        backend.addSpecialistService(backend.addSpecialistUser("Selin", "Kaya"), carpentry, doors, oak, 100, 300, city = "Istanbul", district = "Kadikoy")
        backend.addSpecialistService(backend.addSpecialistUser("Ayse", "Yilmaz"), carpentry, windows, null, 80, 200, city = "Istanbul", district = "Besiktas")
        backend.addSpecialistService(backend.addSpecialistUser("Omer", "Demir"), tutoring, math, null, 50, 90, city = "Istanbul", district = "Kadikoy")
        signInCustomer()
        launch { scenario ->
            waitForTextAsTimePasses("Popular services")
            // The home screen's Search button opens the specialist list with every stored
            // specialist counted.
            compose.onNode(hasText("Search") and hasClickAction()).performClick()
            waitForText("All specialists: 3")
            scenario.onActivity { compose.dumpScreen(it, "search-all") }

            // Text that matches no one shows the empty list; a name finds its specialist.
            compose.onNode(hasSetTextAction()).performTextInput("Nobody")
            waitForText("All specialists: 0")
            waitForText("Nothing here yet")
            compose.onNode(hasSetTextAction()).performTextClearance()
            // A surname matches just one of the three specialists, so the count falls to 1.
            compose.onNode(hasSetTextAction()).performTextInput("Kaya")
            waitForText("All specialists: 1")
            waitForText("Selin Kaya")
            compose.onNode(hasSetTextAction()).performTextClearance()
            waitForText("All specialists: 3")
            // The keyboard's search key leaves the field (and closes its suggestions).
            compose.onNode(hasSetTextAction()).performImeAction()

            // The filter sheet: category, then its service.
            clickToolbarEndButton("List of orders")
            waitForText("Type of service")
            // The sheet opens half way: drawn up (its Expand action, as a drag on its handle) it shows its Apply button.
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Expand)).performSemanticsAction(SemanticsActions.Expand)
            scenario.onActivity { compose.dumpScreen(it, "search-filter") }
            // Choosing Carpentry drops the Tutoring specialist, leaving 2.
            pick("Category", "Carpentry")
            waitForText("All specialists: 2")
            // Door fitting drops the window framer, leaving 1.
            pick("Service", "Door fitting")
            waitForText("All specialists: 1")
            pick("Type of service", "Oak doors")
            compose.onNode(hasText("City") and hasClickAction()).performClick()
            // City and district are chosen without pick, so Apply is neither checked nor pressed
            // for them; the list updates on the tap itself.
            waitForChoice("Istanbul")
            compose.onNode(hasText("Istanbul") and hasClickAction()).performClick()
            waitForText("All specialists: 1")
            compose.onNode(hasText("District") and hasClickAction()).performClick()
            waitForChoice("Kadikoy")
            compose.onNode(hasText("Kadikoy") and hasClickAction()).performClick()
            // After the district the header reads the city and its count rather than "All
            // specialists".
            waitForText("Istanbul: 1 found")
            scenario.onActivity { compose.dumpScreen(it, "search-filtered") }
        }
    }

    @Test
    fun aSuggestionSearchesForItsService() {
        backend.serveCatalog()
        backend.serveSpecialists()
        val lighting = backend.addCategory("Lighting")
        val chandeliers = backend.addService(lighting, "Chandelier hanging")
        val lamps = backend.addService(lighting, "Lamp repair")
        // The second specialist's first name shares the prefix "Chand" with this service's name,
        // while the lamp service does not.
        backend.addSpecialistService(backend.addSpecialistUser("Selin", "Kaya"), lighting, chandeliers, null, 100, 300, city = "Istanbul")
        backend.addSpecialistService(backend.addSpecialistUser("Chandra", "Demir"), lighting, lamps, null, 50, 90, city = "Istanbul")
        signInCustomer()
        launch { scenario ->
            waitForTextAsTimePasses("Popular services")
            compose.onNode(hasText("Search") and hasClickAction()).performClick()
            waitForText("All specialists: 2")

            // "Chand" finds both (a service's name, a specialist's); the suggestions offer the service alone.
            compose.onNode(hasSetTextAction()).performTextInput("Chand")
            waitForChoice("Chandelier hanging")
            scenario.onActivity { compose.dumpScreen(it, "search-suggestions") }
            // Lamp repair matches only through the specialist's name, so it must not be offered as
            // a clickable suggestion.
            compose.onNode(hasText("Lamp repair") and hasClickAction()).assertDoesNotExist()
            compose.onNode(hasText("Chandelier hanging") and hasClickAction()).performClick()
            // Taking a suggestion fills the search field with the service's full name.
            waitFor(hasSetTextAction() and hasText("Chandelier hanging"))
            // Searching by the service leaves only the specialist who offers it.
            waitForText("All specialists: 1")
        }
    }

    /** Opens the filter page [filter], checks that Apply waits for a choice, picks [item] and applies it. */
    private fun pick(filter: String, item: String) {
        // Opens the filter's own page, where the choices are listed.
        compose.onNode(hasText(filter) and hasClickAction()).performClick()
        waitForChoice(item)  // the page's choice (the list's cards show the text too)
        // Apply stays disabled until an item on the page is chosen.
        compose.onNode(hasText("Apply") and hasClickAction()).assertIsNotEnabled()
        compose.onNode(hasText(item) and hasClickAction()).performClick()
        compose.onNode(hasText("Apply") and hasClickAction()).performClick()
        // After Apply the chosen item shows back on the sheet, which marks the filter as taken.
        waitForText(item)
    }

    /**
     * Polls for up to 20 s for a clickable node with the text, because a non-clickable card
     * showing it would satisfy a plain text wait; catching Throwable also catches the waitUntil
     * timeout.
     */
    private fun waitForChoice(item: String) = try {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(item) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        waitForText(item, 1)  // writes what shows, and fails naming the item
    }
}
