package work.connect.w.home

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.google.gson.JsonObject
import work.connect.w.testing.AppTest
import stubs.BackendStandIn
import stubs.addUser
import stubs.createUser
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/** Stores a specialist as a user (auth's "users" table, the user/me shape); returns the id. */
fun BackendStandIn.addSpecialistUser(firstName: String, lastName: String, email: String = "${firstName.lowercase()}@mail.test"): String =
    createUser(JsonObject().apply {
        addProperty("firstName", firstName)
        addProperty("lastName", lastName)
        addProperty("email", email)
        addProperty("role", "SPECIALIST")
        addProperty("city", "Istanbul")
        addProperty("description", "$firstName's work")
        addProperty("createdAt", "2025-05-01T10:00:00.000Z")
        addProperty("isOnline", false)
    }, "Secret123!")

/** A customer of the stand-in, stored as signed in on the device (as after signing in); returns the user id. */
fun AppTest.signInCustomer(): String {
    // Arguments are positional: role, first name, last name.
    val token = backend.addUser("CUSTOMER", "Deniz", "Arslan", email = "deniz@mail.test")
    storeSession(UserRoleEntity.Customer, token)
    // !! fails if the token has no session.
    return backend.store.table<String>("sessions")[token]!!
}

/** Scrolls the first vertically scrolling list (as a finger would) until a node with [text] shows. */
fun AppTest.scrollHomeTo(text: String) {
    // This picks only lazy vertical lists, those with a vertical scroll range and scroll-to-index.
    // [0] fails if none is on screen.
    compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasScrollToIndexAction())[0]
        .performScrollToNode(hasText(text))
}

/** A phone-sized screen tall enough to show a list's first items together (the default is 320x470 dp). */
const val TALL_SCREEN = "w360dp-h1000dp"

/**
 * Waits for [text] while the device's clock runs. Robolectric's paused looper holds SystemClock still, so what the app
 * delays on the main thread (the customer home's popular and most viewed sections wait 2 s there) comes due only when
 * the test lets time pass: each poll moves the main looper's clock on by 100 ms.
 */
fun AppTest.waitForTextAsTimePasses(text: String, timeoutMillis: Long = 20_000) {
    try {
        compose.waitUntil(timeoutMillis) {
            // Each poll moves the clock 100 ms, so a 2 s main-thread delay comes due after 20
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        // Any failure in the wait, a timeout included, is caught. It is then rerun with a 1 ms
        // bound so the failure names the text.
        waitForText(text, 1)  // writes what shows, and fails naming the text
    }
}

/** Taps the rightmost unlabeled button beside the toolbar title [title] (the filter icon; the back arrow is at the left). */
fun AppTest.clickToolbarEndButton(title: String) {
    // Excluding the title's own node leaves its sibling buttons. maxByOrNull with !! throws if
    // none is clickable.
    val id = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(title)) and !hasText(title)).fetchSemanticsNodes()
        .maxByOrNull { it.boundsInRoot.left }!!.id
    // The node is matched by semantics id, as the button has no text.
    compose.onNode(SemanticsMatcher("node $id") { it.id == id }).performClick()
}
