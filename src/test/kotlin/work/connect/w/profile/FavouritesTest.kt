/*
 * Checks the favourites flow against the backend's store. The first test seeds a customer with two
 * favourite specialists, opens the list from the profile, answers the removal question with No and
 * then Yes, and checks both the screen and the stored list. The second test finds a specialist
 * through the search, marks her with her card's heart, and then finds her on the favourites list.
 * Each test seeds the backend and stores the session before `launch`, so the app starts signed in
 * with its data already in place. The final assertions run after `launch` returns and read the
 * store directly.
 */
package work.connect.w.profile

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithContentDescription
import stubs.addCategory
import stubs.addSpecialistService
import work.connect.w.home.addSpecialistUser
import work.connect.w.home.waitForTextAsTimePasses
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.addUser
import stubs.favouritesOf
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 23: a customer marks a specialist found in the search; the favourites listed from the profile, one taken off. */
class FavouritesTest : AppTest() {

    @Test
    fun theCustomerSeesTheFavouritesAndRemovesOne() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        // `addUser` returns a session token; the favourites are keyed by the user id that
        // `userIdOf` maps it to.
        val me = backend.userIdOf(token)
        val bora = backend.userIdOf(backend.addUser(role = "SPECIALIST", firstName = "Bora", lastName = "Demir"))
        val cem = backend.userIdOf(backend.addUser(role = "SPECIALIST", firstName = "Cem", lastName = "Kaya"))
        // Bora is stored before Cem. The later checks compare whole lists, so this order is part
        // of what they check.
        backend.favouritesOf(me).addAll(listOf(bora, cem))
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            clickProfileHeaderButton(0)  // the heart: favourites
            waitForText("Bora Demir")
            waitForText("Favourite specialists: 2")
            // Scrolling to Cem proves his card is in the list, because `performScrollToNode` fails
            // when no node matches. Scrolling back to Bora then returns the list to its first
            // card.
            favourites().performScrollToNode(hasText("Cem Kaya"))
            favourites().performScrollToNode(hasText("Bora Demir"))
            // The heart on Bora's card (cards in list order) asks first; "No" keeps Bora.
            compose.onAllNodesWithContentDescription("Favourite")[0].performClick()
            waitForText("Remove from favourites")
            compose.onNodeWithText("No").performClick()
            // Answering No leaves the stored list exactly as seeded, order included.
            assertEquals(listOf(bora, cem), backend.favouritesOf(me).toList())
            // Bora's heart is still index 0, because his card has not left the list.
            compose.onAllNodesWithContentDescription("Favourite")[0].performClick()
            compose.onNodeWithText("Yes").performClick()
            waitForText("Favourite specialists: 1")
            // The count changes to 1 before this wait. The wait then allows up to 10 s for every
            // node with Bora's name to disappear.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Bora Demir")).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Cem Kaya").assertExists()
        }
        // Only Cem remains in the store once the screen is gone.
        assertEquals(listOf(cem), backend.favouritesOf(me).toList())
    }

    @Test
    fun theCustomerMarksASpecialistFoundInTheSearch() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        val me = backend.userIdOf(token)
        // `addSpecialistUser` returns an id that is used directly, both in `favouritesOf` and in
        // `addSpecialistService`, with no `userIdOf` step.
        val selin = backend.addSpecialistUser("Selin", "Kaya")
        backend.addSpecialistService(selin, backend.addCategory("Carpentry"), priceFrom = 100, priceTo = 300)
        storeSession(UserRoleEntity.Customer, token)
        launch {
            waitForTextAsTimePasses("Popular services")
            // The search is opened only after the home screen's "Popular services" has shown.
            compose.onNode(hasText("Search") and hasClickAction()).performClick()
            waitForText("Selin Kaya")
            // The empty heart on Selin's card marks her.
            compose.onNodeWithContentDescription("Favourite").performClick()
            // This waits on the store rather than the screen: the mark counts only once Selin's id
            // is among the customer's favourites.
            compose.waitUntil(10_000) { selin in backend.favouritesOf(me) }
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            openProfileTab()
            clickProfileHeaderButton(0)  // the heart: favourites
            waitForText("Favourite specialists: 1")
            waitForText("Selin Kaya")
        }
        assertEquals(listOf(selin), backend.favouritesOf(me).toList())
    }

    /**
     * The favourites list must be the only node with a scroll-to-node action; `onNode` fails on
     * none or on several.
     */
    private fun favourites() = compose.onNode(hasScrollToNodeAction())
}

