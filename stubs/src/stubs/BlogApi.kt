// Part of the test stand-in for the app's backend (not the real server): the blog (academy) posts.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Size of one page of GET /api/v1/blog/search (pages are numbered from 0). */
const val BLOG_PAGE_SIZE = 10

/**
 * Table "blogs": id -> {_id, category (a category id of [serveCatalog]), image, title {en, ru, tr}, text {en, ru, tr},
 * creator {firstName, lastName}, webLink, createdAt, updatedAt, views}.
 *
 * GET /api/v1/blog/search?page=&text=&sortByPopularity=&sortByDate= answers {items, itemsInTotal, countByText}: the
 * posts whose title or text contain the text, most viewed first (sortByPopularity) or newest first (sortByDate; also
 * the order without a sort), one page of [BLOG_PAGE_SIZE]. GET /api/v1/blog/{id} answers the post and counts the view.
 */
fun BackendStandIn.serveBlog() {
    val blogs = store.table<JsonObject>("blogs")
    // Added first: the route added last wins, so /blog/search is not taken for a post id.
    get("/api/v1/blog/{id}") { request ->
        val post = blogs[request.pathParam("id")] ?: return@get ApiResponse.error(404, "No blog post ${request.pathParam("id")}")
        post.addProperty("views", (post.get("views")?.asInt ?: 0) + 1)
        ApiResponse.ok(expandBlog(post))
    }
    get("/api/v1/blog/search") { request ->
        val page = request.query("page")?.toIntOrNull() ?: 0
        val text = request.query("text")?.trim().orEmpty()
        val all = store.ordered("blogs").map { expandBlog(it) }
        val found = all.filter { post ->
            text.isEmpty() || listOf("title", "text").any { field ->
                post.getAsJsonObject(field)?.entrySet()?.any { it.value.asString.contains(text, ignoreCase = true) } == true
            }
        }
        val sorted = if (request.query("sortByPopularity") == "true") found.sortedByDescending { it.get("views")?.asInt ?: 0 }
        else found.sortedByDescending { it.text("createdAt").orEmpty() }
        ApiResponse.ok(JsonObject().apply {
            add("items", JsonArray().apply { sorted.drop(page * BLOG_PAGE_SIZE).take(BLOG_PAGE_SIZE).forEach { add(it) } })
            addProperty("itemsInTotal", found.size)
            addProperty("countByText", found.size)
        })
    }
}

/** Stores a blog post as the backend's database holds it; returns its id. */
fun BackendStandIn.addBlogPost(
    title: String,
    text: String,
    createdAt: String,
    categoryId: String? = null,
    views: Int = 0,
    author: Pair<String, String> = "Ada" to "Writer",
): String = putRecord("blogs", JsonObject().apply {
    addProperty("category", categoryId)
    addProperty("image", "")
    add("title", translations(title, title, title))
    add("text", translations(text, text, text))
    add("creator", JsonObject().apply {
        addProperty("firstName", author.first)
        addProperty("lastName", author.second)
    })
    addProperty("webLink", "")
    addProperty("createdAt", createdAt)
    addProperty("updatedAt", createdAt)
    addProperty("views", views)
})

private fun BackendStandIn.expandBlog(post: JsonObject): JsonObject = post.deepCopy().apply {
    val category = text("category")?.let { store.table<JsonObject>("categories")[it] }
    if (category != null) add("category", category.deepCopy()) else remove("category")
}
