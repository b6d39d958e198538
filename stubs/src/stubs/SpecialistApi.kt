// Part of the test stand-in for the app's backend (not the real server): the specialist's side: the orders feed
// (search by filter and by category) and the specialist's own services with their schedule.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant

/**
 * Orders live in table "orders" (id -> the stored order: _id, number, status, createdBy (the customer's user id),
 * createdAt, categoryId, subcategoryId, clarificationId, city, district, address, comment, priceFrom, priceTo, ...); the
 * customer's order endpoints make and change them. The feed answers each with its catalogue records and its customer.
 *
 * GET /api/v1/order/anon-search?page=&city=&district=&text=&categories=..&subcategories=..&clarifications=.. and
 * GET /api/v1/order/search?page=&categories= answer {items, totalCount, countByText}: the matching orders, newest first
 * (a catalogue filter value is the record's id or its name, as the app sends either),
 * [ORDER_PAGE] a page (pages count from 0); countByText counts the orders the text alone matches.
 *
 * Services live in table "services" (id -> the service as GET /service answers it). POST /api/v1/service takes the
 * form as the app sends it (ids: categoryId, subcategoryId, clarificationId, city, district; address, priceFrom, priceTo,
 * comment, schedule) and stores it for the signed-in user (createdBy) with the catalogue's category/subcategory/
 * clarification records (tables "categories", "subcategories", "clarifications") and the city/district names (tables
 * "cities", "districts"); PATCH /api/v1/service/{id} changes the fields sent; DELETE /api/v1/service/{id} removes it;
 * GET /api/v1/service?specialistId= lists that specialist's services. Images: POST /api/v1/service/{id}/images (one
 * image record {id, contentType, url} per uploaded part), DELETE /api/v1/service/{id}/images/{fileId}.
 *
 * PATCH /api/v1/order/{id}/tasks/{taskId}/cancel: the task's specialist (or the order's customer) withdraws it; the task
 * (in the order's "tasks") gets status CANCELLED and is answered.
 */
fun BackendStandIn.serveSpecialist() {
    get("/api/v1/order/anon-search") { request ->
        ApiResponse.ok(searchOrders(request, request.queryParams["categories"].orEmpty()))
    }
    get("/api/v1/order/search") { request ->
        ApiResponse.ok(searchOrders(request, request.queryParams["categories"].orEmpty()))
    }

    patch("/api/v1/order/{id}/tasks/{taskId}/cancel") { request ->
        val userId = sessionUserId(request) ?: return@patch ApiResponse.error(401, "Not signed in")
        val order = store.table<JsonObject>("orders")[request.pathParam("id")] ?: return@patch ApiResponse.error(404, "No such order")
        val task = order.getAsJsonArray("tasks")?.map { it.asJsonObject }?.firstOrNull { it.str("_id") == request.pathParam("taskId") }
            ?: return@patch ApiResponse.error(404, "No such task")
        if (userId != task.str("specialistId") && userId != order.str("createdBy")) return@patch ApiResponse.error(403, "Not your task")
        task.addProperty("status", "CANCELLED")
        ApiResponse.ok(task)
    }

    val services = store.table<JsonObject>("services")
    get("/api/v1/service") { request ->
        val specialistId = request.query("specialistId")?.takeIf { it.isNotEmpty() } ?: sessionUserId(request)
            ?: return@get ApiResponse.error(401, "Not signed in")
        ApiResponse.ok(JsonObject().apply {
            add("items", JsonArray().apply {
                services.values.filter { it.str("createdBy") == specialistId }.sortedBy { it.str("createdAt") }.forEach { add(it) }
            })
        })
    }
    post("/api/v1/service") { request ->
        val userId = sessionUserId(request) ?: return@post ApiResponse.error(401, "Not signed in")
        val form = request.json.takeIf { it.isJsonObject }?.asJsonObject ?: return@post ApiResponse.error(400, "A service is required")
        val missing = listOf("categoryId", "subcategoryId", "clarificationId").filter { form.str(it).isNullOrEmpty() }
        if (missing.isNotEmpty()) return@post ApiResponse.error(400, "Required: ${missing.joinToString()}")
        val id = store.nextId().toString()
        val service = JsonObject().apply {
            addProperty("_id", id)
            addProperty("createdBy", userId)
            addProperty("createdAt", Instant.now().toString())
            addProperty("number", services.size + 1)
            add("images", JsonArray())
        }
        applyServiceForm(service, form)
        services[id] = service
        ApiResponse.ok(service)
    }
    patch("/api/v1/service/{id}") { request ->
        val userId = sessionUserId(request) ?: return@patch ApiResponse.error(401, "Not signed in")
        val service = services[request.pathParam("id")]?.takeIf { it.str("createdBy") == userId }
            ?: return@patch ApiResponse.error(404, "No such service")
        val form = request.json.takeIf { it.isJsonObject }?.asJsonObject ?: return@patch ApiResponse.error(400, "A service is required")
        applyServiceForm(service, form)
        ApiResponse.ok(service)
    }
    delete("/api/v1/service/{id}") { request ->
        val userId = sessionUserId(request) ?: return@delete ApiResponse.error(401, "Not signed in")
        val id = request.pathParam("id")
        if (services[id]?.str("createdBy") != userId) return@delete ApiResponse.error(404, "No such service")
        services.remove(id)
        ApiResponse.ok(JsonObject().apply { addProperty("message", "Service $id deleted") })
    }
    post("/api/v1/service/{id}/images") { request ->
        val service = services[request.pathParam("id")] ?: return@post ApiResponse.error(404, "No such service")
        val images = service.getAsJsonArray("images")
        // One image record per part of the multipart body (each part names its file).
        Regex("filename=\"?([^\"\\r\\n;]+)").findAll(request.bodyText).forEach { match ->
            val imageId = store.nextId().toString()
            images.add(JsonObject().apply {
                addProperty("id", imageId)
                addProperty("contentType", "image/png")
                addProperty("url", "https://${request.header("Host") ?: "127.0.0.1"}/images/$imageId/${match.groupValues[1]}")
            })
        }
        ApiResponse.ok(service)
    }
    delete("/api/v1/service/{id}/images/{fileId}") { request ->
        val service = services[request.pathParam("id")] ?: return@delete ApiResponse.error(404, "No such service")
        val images = service.getAsJsonArray("images")
        val image = images.firstOrNull { it.asJsonObject.str("id") == request.pathParam("fileId") }
            ?: return@delete ApiResponse.error(404, "No such image")
        images.remove(image)
        ApiResponse.noContent()
    }
}

/** Orders a page of the feed holds. */
const val ORDER_PAGE = 10

private fun BackendStandIn.searchOrders(request: ApiRequest, categories: List<String>): JsonObject {
    val subcategories = request.queryParams["subcategories"].orEmpty()
    val clarifications = request.queryParams["clarifications"].orEmpty()
    val city = request.query("city")
    val district = request.query("district")
    val text = request.query("text")?.trim()?.lowercase().orEmpty()
    val all = store.table<JsonObject>("orders").values.sortedByDescending { it.str("createdAt").orEmpty() }.map { expandOrder(it) }
    val byFilter = all.filter { order ->
        order.inCatalog("category", categories) && order.inCatalog("subcategory", subcategories) &&
            order.inCatalog("clarification", clarifications) &&
            (city == null || order.str("city") == city) &&
            (district == null || order.str("district") == district)
    }
    val matches = { order: JsonObject -> text.isEmpty() || orderText(order).contains(text) }
    val found = byFilter.filter(matches)
    val page = request.query("page")?.toIntOrNull() ?: 0
    return JsonObject().apply {
        add("items", JsonArray().apply { found.drop(page * ORDER_PAGE).take(ORDER_PAGE).forEach { add(it) } })
        addProperty("totalCount", found.size)
        addProperty("countByText", all.count(matches))
    }
}

/**
 * A stored order (ids, createdBy: the customer) as the feed answers it: with its catalogue records and its customer
 * {_id, firstName, lastName, avatar, gender} (tables "users" of auth, "categories"/"subcategories"/"clarifications").
 */
private fun BackendStandIn.expandOrder(stored: JsonObject): JsonObject = stored.deepCopy().apply {
    listOf("category" to "categories", "subcategory" to "subcategories", "clarification" to "clarifications").forEach { (key, table) ->
        if (get(key)?.isJsonObject == true) return@forEach
        str("${key}Id")?.let { store.table<JsonObject>(table)[it] }?.let { add(key, it.deepCopy()) }
    }
    if (get("customer")?.isJsonObject != true) {
        val customerId = str("createdBy")
        val user = customerId?.let { store.table<Any>("users")[it] as? JsonObject }
        if (user != null) add("customer", JsonObject().apply {
            addProperty("_id", customerId)
            listOf("firstName", "lastName", "avatar", "gender").forEach { key -> user.get(key)?.let { add(key, it.deepCopy()) } }
        })
    }
}

/** An order passes a catalogue filter when no value is given or one names its record (by id, name or title). */
private fun JsonObject.inCatalog(key: String, wanted: List<String>): Boolean {
    if (wanted.isEmpty()) return true
    val record = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
    return listOf(str("${key}Id"), record?.str("_id"), record?.str("name"), record?.str("title")).any { it != null && it in wanted }
}

/** What a text search looks through: the comment, the address and the catalogue titles in every language. */
private fun orderText(order: JsonObject): String = buildList {
    add(order.str("comment")); add(order.str("address")); add(order.str("city")); add(order.str("district"))
    listOf("category", "subcategory", "clarification").forEach { key ->
        val record = order.get(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
        add(record.str("title"))
        record.get("titleTranslations")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { add(it.value.asStringOrNull()) }
    }
}.filterNotNull().joinToString(" ").lowercase()

/** Copies the form's fields onto [service], resolving the catalogue ids to their records and places to their names. */
private fun BackendStandIn.applyServiceForm(service: JsonObject, form: JsonObject) {
    for ((key, value) in form.entrySet()) {
        if (key == "_id" || value.isJsonNull) continue
        service.add(key, value.deepCopy())
    }
    listOf("categoryId" to ("category" to "categories"), "subcategoryId" to ("subcategory" to "subcategories"),
        "clarificationId" to ("clarification" to "clarifications")).forEach { (idKey, target) ->
        val id = form.str(idKey) ?: return@forEach
        store.table<JsonObject>(target.second)[id]?.let { service.add(target.first, it.deepCopy()) }
    }
    // The app sends the chosen city's and district's ids; the service shows their names.
    form.str("city")?.let { id -> service.addProperty("city", store.table<JsonObject>("cities")[id]?.str("name") ?: id) }
    form.str("district")?.let { id -> service.addProperty("district", store.table<JsonObject>("districts")[id]?.str("name") ?: id) }
}

/** The user the request's bearer token is a session of (table "sessions": token -> user id). */
private fun BackendStandIn.sessionUserId(request: ApiRequest): String? =
    request.bearerToken?.let { store.table<String>("sessions")[it] }

private fun JsonObject.str(name: String): String? = get(name)?.asStringOrNull()

private fun JsonElement.asStringOrNull(): String? = takeIf { it.isJsonPrimitive }?.asString
