package work.connect.w.profile

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import stubs.BackendStandIn
import stubs.serveCatalog
import stubs.serveProfileArea
import stubs.serveSpecialists
import work.connect.w.testing.AppTest

/** The customer's Profile tab, waited for until the user's name shows in its form. */
internal fun AppTest.openProfileTab() {
    waitForText("Orders")
    compose.onAllNodes(hasText("Profile") and hasClickAction())[0].performClick()
    waitForText("My account")
}

/**
 * The profile header's icon buttons carry no label: [index] 0 is the heart (favourites), then edit (shown when not
 * editing) and settings, in the order they stand left to right at the top of the screen.
 */
internal fun AppTest.clickProfileHeaderButton(index: Int) {
    val buttons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.top < 150f && it.boundsInRoot.width in 1f..80f && it.config.getOrNull(SemanticsProperties.Text) == null }
        .sortedBy { it.boundsInRoot.left }
    val id = buttons[index].id
    compose.onNode(SemanticsMatcher("node $id") { it.id == id }).performClick()
}

/** The id of the user whose access token this is (the stand-in's sessions table). */
internal fun BackendStandIn.userIdOf(token: String): String = store.table<String>("sessions")[token]!!

/** The stand-in parts a signed-in customer's start and profile call: home's catalogue and specialists, and this area's. */
internal fun AppTest.serveTheCustomerApp() {
    backend.serveCatalog()
    backend.serveSpecialists()
    backend.serveProfileArea()
}

/**
 * Waits (up to [timeoutMillis]) for [condition], letting the app's main thread run what came due meanwhile: the app's
 * requests one after another (each resumed on the main thread) go on while the test waits.
 */
internal fun AppTest.waitUntilAsTimePasses(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("Condition not met in $timeoutMillis ms")
        Thread.sleep(50)
        compose.waitForIdle()
    }
}

/** In the avatar dialog just opened: waits for the backend's default avatars, picks the one at [index], then Next. */
internal fun AppTest.pickDefaultAvatar(index: Int) {
    waitForText("Next")
    val avatar = hasClickAction() and hasAnyAncestor(isDialog()) and SemanticsMatcher("avatar") {
        it.boundsInRoot.width > 100f && it.boundsInRoot.width < 120f
    }
    // The backend's avatars load after the dialog opens.
    waitFor(avatar)
    compose.waitUntil(10_000) { compose.onAllNodes(avatar).fetchSemanticsNodes().size > index }
    compose.onAllNodes(avatar)[index].performClick()
    // The choice is marked off the main thread; Next is enabled once it is.
    compose.waitUntil(10_000) { compose.onAllNodes(hasText("Next") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("Next").performScrollTo().performClick()
}
