// Part of the test stand-in for the app's backend (not the real server): specialists' services, their search and a
// specialist's profile as a customer sees it.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Size of one page of GET /api/v1/service/anon-search (pages are numbered from 0). */
const val SERVICE_SEARCH_PAGE_SIZE = 10

/**
 * Reads the tables "users" (auth's: id -> the user as GET user/me answers it), "sessions" (token -> user id),
 * "services" (the specialist helper's, as GET /service answers one: id -> {_id, createdBy: the specialist's user id,
 * category, subcategory, clarification (copies of [serveCatalog]'s records), city, district (names), address, comment,
 * priceFrom, priceTo, schedule [{day, workingHours [{timeFrom, timeTo}]}], createdAt}),
 * "promotionPurchases" (the payments helper's: a contact purchase is one with "payload" {userId: the specialist}; it
 * counts once "paid", which only a test's own call to the billing stand-in sets)
 * and "feedbacks" (id -> {_id, user: the rated user's id, reporter, assessment, text, createdAt, ...}).
 *
 * GET /api/v1/service/anon-search?page=&city=&district=&categories=&subcategories=&clarifications=&text= answers
 * {items, totalCount, countByText}: the services that match every given filter (several values of one filter: any of
 * them, a catalogue item named by its id or one of its titles) and whose specialist's name, or the service's titles or comment, contain the text; one page of
 * [SERVICE_SEARCH_PAGE_SIZE], each with its category/subcategory/clarification and specialist filled in.
 * GET /api/v1/specialist/{id} answers the specialist with services grouped by category and subcategory, feedbacks,
 * rating and contactBought for the signed-in caller; until that is true the contacts (e-mail, phone,
 * verification values, social links) are left out.
 */
fun BackendStandIn.serveSpecialists() {
    get("/api/v1/service/anon-search") { request ->
        val page = request.query("page")?.toIntOrNull() ?: 0
        val text = request.query("text")?.trim().orEmpty()
        val categories = request.queryParams["categories"].orEmpty()
        val subcategories = request.queryParams["subcategories"].orEmpty()
        val clarifications = request.queryParams["clarifications"].orEmpty()
        val city = request.query("city")
        val district = request.query("district")
        val caller = callerId(request)
        val found = store.ordered("services").map { expandService(it, caller) }.filter { service ->
            val specialist = service.get("specialist")?.takeIf { it.isJsonObject }?.asJsonObject ?: return@filter false
            service.matches("category", categories) && service.matches("subcategory", subcategories) &&
                service.matches("clarification", clarifications) &&
                placeMatches(city, "cities", "state_code", service.text("city") ?: specialist.text("city")) &&
                placeMatches(district, "districts", "_id", service.text("district") ?: specialist.text("district")) &&
                (text.isEmpty() || searchableText(service, specialist).any { it.contains(text, ignoreCase = true) })
        }
        ApiResponse.ok(JsonObject().apply {
            add("items", JsonArray().apply {
                found.drop(page * SERVICE_SEARCH_PAGE_SIZE).take(SERVICE_SEARCH_PAGE_SIZE).forEach { add(it) }
            })
            addProperty("totalCount", found.size)
            addProperty("countByText", found.size)
        })
    }
    get("/api/v1/specialist/{id}") { request ->
        val specialist = specialistOf(request.pathParam("id"), callerId(request))
            ?: return@get ApiResponse.error(404, "No specialist ${request.pathParam("id")}")
        val services = store.ordered("services").filter { it.text("createdBy") == specialist.text("_id") }
        specialist.add("services", JsonArray().apply {
            services.groupBy { it.refId("category") }.forEach { (categoryId, ofCategory) ->
                add(JsonObject().apply {
                    addProperty("categoryId", categoryId)
                    add("subcategories", JsonArray().apply {
                        ofCategory.groupBy { it.refId("subcategory") }.forEach { (subcategoryId, ofSubcategory) ->
                            add(JsonObject().apply {
                                addProperty("subcategoryId", subcategoryId)
                                add("services", JsonArray().apply { ofSubcategory.forEach { add(serviceDetails(it)) } })
                            })
                        }
                    })
                })
            }
        })
        ApiResponse.ok(specialist)
    }
}

/** Stores a service that the specialist [specialistId] offers; returns its id. */
fun BackendStandIn.addSpecialistService(
    specialistId: String,
    categoryId: String,
    subcategoryId: String? = null,
    clarificationId: String? = null,
    priceFrom: Int = 0,
    priceTo: Int = 0,
    comment: String = "",
    city: String? = null,
    district: String? = null,
    /** Working days as (day, from, to), e.g. ("MONDAY", "9:00", "18:00"). */
    schedule: List<Triple<String, String, String>> = emptyList(),
): String = putRecord("services", JsonObject().apply {
    add("schedule", JsonArray().apply {
        schedule.forEach { (day, from, to) ->
            add(JsonObject().apply {
                addProperty("day", day)
                add("workingHours", JsonArray().apply { add(JsonObject().apply { addProperty("timeFrom", from); addProperty("timeTo", to) }) })
            })
        }
    })
    addProperty("createdBy", specialistId)
    listOf("category" to (categoryId to "categories"), "subcategory" to (subcategoryId to "subcategories"),
        "clarification" to (clarificationId to "clarifications")).forEach { (field, record) ->
        record.first?.let { store.table<JsonObject>(record.second)[it] }?.let { add(field, it.deepCopy()) }
    }
    addProperty("priceFrom", priceFrom)
    addProperty("priceTo", priceTo)
    addProperty("comment", comment)
    addProperty("city", city)
    addProperty("district", district)
    addProperty("createdAt", "2026-01-01T10:00:00.000Z")
})

/** The specialist as the app's specialist models read it, for the customer [callerId]. */
private fun BackendStandIn.specialistOf(id: String, callerId: String?): JsonObject? {
    val user = user(id)?.deepCopy()?.takeIf { it.text("role") == null || it.text("role") == "SPECIALIST" } ?: return null
    user.addProperty("_id", id)
    val feedbacks = store.ordered("feedbacks").filter { it.text("user") == id }
    user.add("feedbacks", JsonArray().apply { feedbacks.forEach { add(it) } })
    user.addProperty("feedbackCount", feedbacks.size)
    if (feedbacks.isNotEmpty()) user.addProperty("rating", feedbacks.map { it.get("assessment")?.asFloat ?: 0f }.average())
    val bought = callerId != null && store.table<JsonObject>("promotionPurchases").values.any { purchase ->
        purchase.text("userId") == callerId && purchase.flag("paid") &&
            purchase.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject?.text("userId") == id
    }
    user.addProperty("contactBought", bought)
    user.addProperty("isFavorite", callerId != null && favouritesOf(callerId).contains(id))
    if (!bought) {
        // What the contacts show: the phone (and e-mail) values and the social links.
        listOf("email", "phone", "socialLinks").forEach { user.remove(it) }
        user.getAsJsonObject("verifications")?.entrySet()?.forEach { (_, channel) -> (channel as? JsonObject)?.remove("value") }
    }
    return user
}

/** The service as the search answers it: with its specialist (who offers this service's category). */
private fun BackendStandIn.expandService(service: JsonObject, callerId: String?): JsonObject = service.deepCopy().apply {
    val specialist = text("createdBy")?.let { specialistOf(it, callerId) }
    if (specialist != null) {
        specialist.add("services", JsonArray().apply { service.get("category")?.takeIf { it.isJsonObject }?.let { add(it) } })
        add("specialist", specialist)
    }
}

/** Whether the place named [value] (its name, or the [key] of a record of [table]) is [place]; no value: any place. */
private fun BackendStandIn.placeMatches(value: String?, table: String, key: String, place: String?): Boolean =
    value.isNullOrEmpty() || place == value || store.ordered(table).any { (it.text(key) == value || it.text("_id") == value) && it.text("name") == place }

private fun BackendStandIn.serviceDetails(service: JsonObject) = JsonObject().apply {
    addProperty("id", service.text("_id"))
    add("priceFrom", service.get("priceFrom"))
    add("priceTo", service.get("priceTo"))
    addProperty("comment", service.text("comment"))
    add("schedule", service.get("schedule")?.takeIf { it.isJsonArray } ?: JsonArray())
    service.get("category")?.takeIf { it.isJsonObject }?.let { add("category", it) }
    service.get("subcategory")?.takeIf { it.isJsonObject }?.let { add("subcategory", it) }
}

private fun JsonObject.refId(field: String): String? = get(field)?.takeIf { it.isJsonObject }?.asJsonObject?.text("_id")

/** Whether the (expanded) catalogue item [field] is one of [wanted], named by its id or by one of its titles; none wanted: any. */
private fun JsonObject.matches(field: String, wanted: List<String>): Boolean {
    if (wanted.isEmpty()) return true
    val item = get(field)?.takeIf { it.isJsonObject }?.asJsonObject ?: return false
    return (listOfNotNull(item.text("_id")) + titles(item)).any { it in wanted }
}

private fun searchableText(service: JsonObject, specialist: JsonObject): List<String> =
    listOfNotNull(specialist.text("firstName"), specialist.text("lastName"), service.text("comment")) +
        listOf("category", "subcategory", "clarification").flatMap { field -> titles(service.get(field)) }

private fun titles(element: JsonElement?): List<String> {
    val item = element?.takeIf { it.isJsonObject }?.asJsonObject ?: return emptyList()
    val translations = item.getAsJsonObject("titleTranslations")
    return listOfNotNull(item.text("name"), item.text("title")) +
        listOf("en", "ru", "tr").mapNotNull { translations?.text(it) }
}

/** The id of the user whose bearer token the request carries (auth's "sessions" table), or null; the route files share it. */
internal fun BackendStandIn.callerId(request: ApiRequest): String? = signedInUserId(request)
