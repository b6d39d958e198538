package work.connect.w.home

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.google.gson.JsonObject
import work.connect.w.testing.AppTest
import stubs.BackendStandIn

/** Stores a specialist in the stand-in's "users" table (id -> the user as GET user/me answers it); returns the id. */
fun BackendStandIn.addSpecialistUser(firstName: String, lastName: String, email: String = "${firstName.lowercase()}@mail.test"): String {
    val id = "spec-${store.nextId()}"
    store.table<Any>("users")[id] = JsonObject().apply {
        addProperty("_id", id)
        addProperty("firstName", firstName)
        addProperty("lastName", lastName)
        addProperty("email", email)
        addProperty("role", "SPECIALIST")
        addProperty("city", "Istanbul")
        addProperty("description", "$firstName's work")
        addProperty("createdAt", "2025-05-01T10:00:00.000Z")
        addProperty("isOnline", false)
    }
    return id
}

/** Scrolls the first vertically scrolling list (as a finger would) until a node with [text] shows. */
fun AppTest.scrollHomeTo(text: String) {
    compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasScrollToIndexAction())[0]
        .performScrollToNode(hasText(text))
}
