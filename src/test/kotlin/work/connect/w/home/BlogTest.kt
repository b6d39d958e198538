/*
 * Walks the customer from the home screen into the blog list, then checks its default order, its
 * text search (empty and matching), the popularity sort set on the filter screen, and opening one
 * post. The three stored posts have distinct publication times and view counts (5, 1, 20), so each
 * ordering puts a different post first and can be told apart by on-screen position. Opening a post
 * is expected to raise its stored views by one, which is checked once launch has returned.
 */
package work.connect.w.home

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addBlogPost
import stubs.serveBlog
import stubs.serveCatalog
import work.connect.w.testing.AppTest
import work.connect.w.testing.dumpScreen

/** Job 15: the blog (academy): BlogListScreen with its search and BlogFilterScreen, then BlogScreen. */
@Config(qualifiers = TALL_SCREEN)
class BlogTest : AppTest() {

    @Test
    fun searchSortAndReadBlogPosts() {
        backend.serveCatalog()
        backend.serveBlog()
        backend.addBlogPost("Choosing a carpenter", "Ask for references.", "2026-03-01T10:00:00.000Z", views = 5)
        backend.addBlogPost("Tutoring tips", "Short lessons work.", "2026-04-01T10:00:00.000Z", views = 1)
        // The id of the most viewed post is kept for the views check at the end.
        val painting = backend.addBlogPost("Priming plaster", "Prime first.", "2026-02-01T10:00:00.000Z", views = 20)
        signInCustomer()
        launch { scenario ->
            waitForTextAsTimePasses("Popular services")
            scrollHomeTo("Top news")
            // The blog row's "Show all" (the popular services' one is above it).
            compose.onAllNodes(hasText("Show all")).onLast().performClick()
            // Newest first.
            waitForText("Choosing a carpenter")
            // The post published most recently must sit higher on screen than the older one,
            // compared by the top edges of their nodes.
            assertAbove("Tutoring tips", "Choosing a carpenter")

            // A search nothing matches shows the empty list, then a real one finds its post.
            compose.onNode(hasSetTextAction()).performTextInput("zzz")
            waitForText("No posts yet")
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("carp")
            waitForText("Choosing a carpenter")
            // The filtered-out post leaves the list asynchronously, so the test waits for it to
            // vanish; waitForText on the match alone could pass while the old list still shows.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Tutoring tips")).fetchSemanticsNodes().isEmpty() }
            compose.onNode(hasSetTextAction()).performTextClearance()
            waitForText("Tutoring tips")

            // Sorted by popularity: the most read post comes first.
            clickToolbarEndButton("Blog")
            waitForText("By popularity")
            compose.onNode(hasText("By popularity")).performClick()
            compose.onNode(hasText("Apply")).performClick()
            waitForText("Priming plaster")
            // After Apply the list reloads and re-sorts, so the positions are polled for up to 20
            // s until the post with 20 views sits above the one with 5.
            compose.waitUntil(20_000) { top("Priming plaster") < top("Choosing a carpenter") }
            scenario.onActivity { compose.dumpScreen(it, "blog-list") }

            compose.onNode(hasText("Priming plaster")).performClick()
            waitForText("Prime first.")
            scenario.onActivity { compose.dumpScreen(it, "blog-post") }
        }
        // Read after launch has returned: the single opening raised the post's views from 20 to
        // 21.
        assertEquals(21, backend.store.table<JsonObject>("blogs")[painting]!!.get("views").asInt)
    }

    /**
     * Top edge in root coordinates; onNode fails if no node or several nodes carry the text.
     */
    private fun top(text: String) = compose.onNode(hasText(text)).fetchSemanticsNode().boundsInRoot.top

    /**
     * The failure message names both texts, so a broken order shows which pair was wrong.
     */
    private fun assertAbove(upper: String, lower: String) = assertTrue("$upper above $lower", top(upper) < top(lower))
}
