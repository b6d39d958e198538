// Part of the test stand-in for the app's backend (not the real server): customers' orders and their images.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant

/** The backend's page size for order lists (pages are zero-based). */
const val ORDERS_PAGE_SIZE = 10

/**
 * Orders live in table "orders" (id -> the order as the backend keeps it: the create request's fields ("categoryId",
 * "subcategoryId", "clarificationId", "city", "district", "address", "priceFrom", "priceTo", "completionDeadline",
 * "comment", "preferredGender", "preferredYears", "fixedPrice", "executionTime") plus "_id", "number", "status",
 * "createdBy" (the customer's user id), "createdAt", "images" ([{id, contentType, url}]) and "tasks").
 * The caller is the user of the bearer token (auth's "sessions", [signedInUserId]); no session answers 401.
 *
 * - POST /order: creates a NEW order of the caller, answers {"_id"}.
 * - GET /order?page=&statuses=...: the caller's orders (a customer's own; a specialist's, those with a task of theirs)
 *   having one of the statuses (all when none), newest first, a page of [ORDERS_PAGE_SIZE]: {"items", "totalCount"}.
 * - GET /order/{id}: the order with its category levels and customer filled in (see [orderJson]).
 * - PATCH /order/{id}: the owner changes the fields the body carries (only NEW or NEGOTIATION orders).
 * - DELETE /order/{id}: the owner deletes it, answers {"message"}.
 * - POST /order/{id}/images (multipart, one "images" part a file): adds the images; DELETE /order/{id}/images/{imageId}.
 */
fun BackendStandIn.serveCustomerOrders() {
    val orders = store.table<JsonObject>("orders")

    fun caller(request: ApiRequest): String? = signedInUserId(request)

    fun ownOrder(request: ApiRequest, block: (user: String, order: JsonObject) -> ApiResponse): ApiResponse {
        val user = caller(request) ?: return apiError(401, "Not signed in")
        val order = orders[request.pathParam("id")] ?: return apiError(404, "No order ${request.pathParam("id")}")
        if (order.text("createdBy") != user) return apiError(403, "Not the owner of the order")
        return block(user, order)
    }

    post("/api/v1/order") { request ->
        val user = caller(request) ?: return@post apiError(401, "Not signed in")
        val body = request.json.asJsonObject
        val missing = REQUIRED_ORDER_FIELDS.filter { body.text(it).isNullOrBlank() }
        if (missing.isNotEmpty()) return@post apiError(400, "Missing ${missing.joinToString()}")
        val id = "order-${store.nextId()}"
        val order = JsonObject()
        EDITABLE_ORDER_FIELDS.forEach { name -> body.get(name)?.takeIf { !it.isJsonNull }?.let { order.add(name, it) } }
        order.addProperty("_id", id)
        order.addProperty("number", orders.values.count { it.text("createdBy") == user } + 1)
        order.addProperty("status", "NEW")
        order.addProperty("createdBy", user)
        order.addProperty("createdAt", Instant.now().toString())
        order.add("images", JsonArray())
        order.add("tasks", JsonArray())
        orders[id] = order
        ApiResponse.ok(JsonObject().apply { addProperty("_id", id) })
    }

    get("/api/v1/order") { request ->
        val user = caller(request) ?: return@get apiError(401, "Not signed in")
        val statuses = request.queryParams["statuses"].orEmpty()
        val page = request.query("page")?.toIntOrNull() ?: 0
        val mine = orders.values
            .filter { order ->
                order.text("createdBy") == user ||
                    order.getAsJsonArray("tasks").any { it.asJsonObject.text("specialistId") == user }
            }
            .filter { statuses.isEmpty() || it.text("status") in statuses }
            .sortedByDescending { it.text("createdAt") }
        val items = JsonArray().apply {
            mine.drop(page * ORDERS_PAGE_SIZE).take(ORDERS_PAGE_SIZE).forEach { add(orderJson(it)) }
        }
        ApiResponse.ok(JsonObject().apply {
            add("items", items)
            addProperty("totalCount", mine.size)
        })
    }

    get("/api/v1/order/{id}") { request ->
        caller(request) ?: return@get apiError(401, "Not signed in")
        val order = orders[request.pathParam("id")] ?: return@get apiError(404, "No order ${request.pathParam("id")}")
        ApiResponse.ok(orderJson(order))
    }

    patch("/api/v1/order/{id}") { request ->
        ownOrder(request) { _, order ->
            if (order.text("status") !in listOf("NEW", "NEGOTIATION")) {
                return@ownOrder apiError(409, "The order can no longer be changed")
            }
            val body = request.json.asJsonObject
            EDITABLE_ORDER_FIELDS.forEach { name -> body.get(name)?.let { order.add(name, it) } }
            ApiResponse.ok(orderJson(order))
        }
    }

    delete("/api/v1/order/{id}") { request ->
        ownOrder(request) { _, order ->
            orders.remove(order.text("_id"))
            ApiResponse.ok(JsonObject().apply { addProperty("message", "Order deleted") })
        }
    }

    post("/api/v1/order/{id}/images") { request ->
        ownOrder(request) { _, order -> synchronized(order) {
            val images = order.getAsJsonArray("images")
            multipartFiles(request, "images").forEach { file ->
                val imageId = "image-${store.nextId()}"
                images.add(JsonObject().apply {
                    addProperty("id", imageId)
                    addProperty("contentType", file.contentType)
                    addProperty("url", "$apiBaseUrl/api/v1/order/${order.text("_id")}/images/$imageId/${file.name}")
                })
            }
            ApiResponse.ok(images)
        } }
    }

    // Uploads and deletions of one order's images may come at once (the editor sends them in parallel).
    delete("/api/v1/order/{id}/images/{imageId}") { request ->
        ownOrder(request) { _, order -> synchronized(order) {
            val images = order.getAsJsonArray("images")
            val image = images.firstOrNull { it.asJsonObject.text("id") == request.pathParam("imageId") }
                ?: return@ownOrder apiError(404, "No image ${request.pathParam("imageId")}")
            images.remove(image)
            ApiResponse.ok(images)
        } }
    }
}

private val REQUIRED_ORDER_FIELDS = listOf("categoryId", "subcategoryId", "clarificationId")

private val EDITABLE_ORDER_FIELDS = listOf(
    "categoryId", "subcategoryId", "clarificationId", "city", "district", "address", "priceFrom", "priceTo",
    "completionDeadline", "comment", "preferredGender", "preferredYears", "fixedPrice", "executionTime",
)

/**
 * An order as GET /order and GET /order/{id} answer it: the stored fields, its category levels as objects
 * ("category", "subcategory", "clarification": {"_id", "title", "titleTranslations"} from the tables "categories",
 * "subcategories", "clarifications" (id -> that object) when they hold the id), the customer from table "users"
 * (id -> the user JSON) as {"_id", "firstName", "lastName", "avatar"}.
 */
fun BackendStandIn.orderJson(order: JsonObject): JsonObject = order.deepCopy().apply {
    listOf("category" to "categories", "subcategory" to "subcategories", "clarification" to "clarifications")
        .forEach { (field, table) ->
            val id = order.text(field + "Id") ?: return@forEach
            add(field, store.table<JsonElement>(table)[id] ?: JsonObject().apply { addProperty("_id", id) })
        }
    val customer = order.text("createdBy")?.let { user(it) }
    if (customer != null) add("customer", JsonObject().apply {
        addProperty("_id", order.text("createdBy"))
        listOf("firstName", "lastName", "avatar").forEach { name -> customer.get(name)?.let { add(name, it) } }
    })
}

private class UploadedFile(val name: String, val contentType: String)

/** The file parts named [field] of a multipart/form-data body (names and types from each part's headers). */
private fun multipartFiles(request: ApiRequest, field: String): List<UploadedFile> {
    val boundary = request.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
    if (boundary.isNullOrEmpty()) return emptyList()
    return request.bodyText.split("--$boundary").mapNotNull { part ->
        val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val headers = part.substring(0, headerEnd).lines()
        val disposition = headers.filter { it.startsWith("Content-Disposition", ignoreCase = true) }.joinToString("; ")
        val name = Regex("""\bname="?([^";]+)"?""").find(disposition)?.groupValues?.get(1)
        if (name != field && !(name == null && disposition.contains("filename"))) return@mapNotNull null
        UploadedFile(
            name = Regex("""filename="?([^";]+)"?""").find(disposition)?.groupValues?.get(1) ?: "image",
            contentType = headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }
                ?.substringAfter(":")?.trim() ?: "application/octet-stream",
        )
    }
}
