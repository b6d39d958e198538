// Part of the test stand-in for the app's backend (not the real server): promotion types, their purchase through the
// billing stand-in, and the purchase history (connected promotions).
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.temporal.ChronoUnit

/*
 * Tables in [BackendStandIn.store]:
 *  - "promotionTypes":     id -> the promotion type JSON as GET promotion-types/{id} answers it ("id", "name",
 *                          "nameTranslations" {en, ru, tr}, "descriptionTranslations", "type" TOP|TOP_CATEGORY|BEAUTY_NAME|
 *                          BUY_CONTACT, "periodPrices" {"day"|"week"|"month"|"year": [{"count", "price"}]}); the counts
 *                          "activatedAccounts"/"bought" are computed from the purchases.
 *  - "promotionPurchases": id -> {"id", "userId", "promotionId", "priceType", "priceCount", "amount", "payload" (as sent,
 *                          e.g. {"userId"} of a BUY_CONTACT purchase), "checkoutId", "paid", "isActive", "startDate", "endDate"}
 * A purchase opens an UNPAID checkout (PaymentsApi); it starts (paid, active, dated) only when a test pays the checkout.
 * The history lists paid purchases only.
 */
fun BackendStandIn.servePromotions() {
    if (store.table<Boolean>("served").putIfAbsent("promotions", true) != null) return
    servePayments()
    val types = store.table<JsonObject>("promotionTypes")
    val purchases = store.table<JsonObject>("promotionPurchases")

    get("/api/v1/promotion-types") { request ->
        payingUser(request) ?: return@get paymentError(401, "Unauthorized")
        val name = request.query("name").orEmpty()
        val data = JsonArray()
        types.values.sortedBy { it.get("id").asString }.filter { name.isBlank() || it.matchesName(name) }
            .forEach { data.add(withCounts(it)) }
        ApiResponse.ok(JsonObject().apply { add("data", data) })
    }
    get("/api/v1/promotion-types/{id}") { request ->
        payingUser(request) ?: return@get paymentError(401, "Unauthorized")
        val type = types[request.pathParam("id")] ?: return@get paymentError(404, "Promotion not found")
        ApiResponse.ok(withCounts(type))
    }
    post("/api/v1/promotion-types/buy/{id}") { request ->
        val user = payingUser(request) ?: return@post paymentError(401, "Unauthorized")
        val type = types[request.pathParam("id")] ?: return@post paymentError(404, "Promotion not found")
        val body = request.json.asJsonObject
        val priceType = body.get("priceType")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val count = body.get("priceCount")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        val price = type.getAsJsonObject("periodPrices")?.getAsJsonArray(priceType)
            ?.map { it.asJsonObject }?.firstOrNull { it.get("count")?.asInt == count }
            ?: return@post paymentError(400, "No $priceType price for $count")
        val purchaseId = "pb${store.nextId()}"
        val checkout = openCheckout(user.get("_id").asString, price.get("price").asInt, "promotion", purchaseId)
        purchases[purchaseId] = JsonObject().apply {
            addProperty("id", purchaseId)
            add("userId", user.get("_id"))
            addProperty("promotionId", type.get("id").asString)
            addProperty("priceType", priceType)
            addProperty("priceCount", count)
            add("amount", price.get("price"))
            body.get("payload")?.takeIf { !it.isJsonNull }?.let { add("payload", it) }
            add("checkoutId", checkout.get("id"))
            addProperty("paid", false)
            addProperty("isActive", false)
        }
        ApiResponse.ok(JsonObject().apply {
            addProperty("message", "Checkout created")
            addProperty("checkoutUrl", checkoutUrl(checkout))
        })
    }
    get("/api/v1/promotion-buy-history") { request ->
        val user = payingUser(request) ?: return@get paymentError(401, "Unauthorized")
        val name = request.query("name").orEmpty()
        val onlyActive = request.query("onlyActive") == "true"
        val limit = request.query("limit")?.toIntOrNull() ?: Int.MAX_VALUE
        val data = JsonArray()
        purchases.values.asSequence()
            .filter { it.get("userId").asString == user.get("_id").asString && it.get("paid").asBoolean }
            .map { refreshActive(it) }
            .filter { !onlyActive || it.get("isActive").asBoolean }
            .mapNotNull { p -> types[p.get("promotionId").asString]?.let { p to it } }
            .filter { (_, type) -> name.isBlank() || type.matchesName(name) }
            .sortedByDescending { (p, _) -> p.get("startDate").asString }
            .take(limit)
            .forEach { (p, type) ->
                data.add(JsonObject().apply {
                    add("id", p.get("id")); add("userId", p.get("userId")); add("promotionId", p.get("promotionId"))
                    add("startDate", p.get("startDate")); add("endDate", p.get("endDate")); add("isActive", p.get("isActive"))
                    add("promotion", withCounts(type))
                })
            }
        ApiResponse.ok(JsonObject().apply { add("data", data) })
    }
    put("/api/v1/promotion-buy-history/disable-promotion/{id}") { request ->
        val user = payingUser(request) ?: return@put paymentError(401, "Unauthorized")
        val purchase = purchases[request.pathParam("id")]?.takeIf { it.get("userId").asString == user.get("_id").asString }
            ?: return@put paymentError(404, "Purchase not found")
        purchase.addProperty("isActive", false)
        ApiResponse.ok(JsonObject().apply { addProperty("message", "Promotion disabled") })
    }
}

/** Stores a promotion type (GET promotion-types/{id} shape, "id" given or made); returns its id. */
fun BackendStandIn.addPromotionType(type: JsonObject): String {
    val id = type.get("id")?.asString ?: "promo${store.nextId()}"
    type.addProperty("id", id)
    store.table<JsonObject>("promotionTypes")[id] = type
    return id
}

/** A paid checkout of a promotion purchase: the promotion runs from now for its bought period. */
internal fun BackendStandIn.startPurchase(purchaseId: String) {
    val purchase = store.table<JsonObject>("promotionPurchases")[purchaseId] ?: error("No purchase $purchaseId")
    val count = purchase.get("priceCount").asLong
    val start = Instant.now()
    val end = when (purchase.get("priceType").asString) {
        "day" -> start.plus(count, ChronoUnit.DAYS)
        "week" -> start.plus(7 * count, ChronoUnit.DAYS)
        "month" -> start.plus(30 * count, ChronoUnit.DAYS)
        else -> start.plus(365 * count, ChronoUnit.DAYS)
    }
    purchase.addProperty("paid", true)
    purchase.addProperty("isActive", true)
    purchase.addProperty("startDate", start.toString())
    purchase.addProperty("endDate", end.toString())
}

/** A purchase whose period is over is no longer active. */
private fun refreshActive(purchase: JsonObject): JsonObject {
    val end = purchase.get("endDate")?.asString?.let { Instant.parse(it) }
    if (end != null && end.isBefore(Instant.now())) purchase.addProperty("isActive", false)
    return purchase
}

private fun BackendStandIn.withCounts(type: JsonObject): JsonObject = type.deepCopy().apply {
    val paid = store.table<JsonObject>("promotionPurchases").values
        .filter { it.get("promotionId").asString == type.get("id").asString && it.get("paid").asBoolean }
    addProperty("bought", paid.size)
    addProperty("activatedAccounts", paid.filter { refreshActive(it).get("isActive").asBoolean }.map { it.get("userId").asString }.distinct().size)
}

private fun JsonObject.matchesName(query: String): Boolean {
    val names = listOfNotNull(get("name")?.takeIf { it.isJsonPrimitive }?.asString) +
        (getAsJsonObject("nameTranslations")?.entrySet()?.mapNotNull { it.value.takeIf { v -> v.isJsonPrimitive }?.asString } ?: emptyList())
    return names.any { it.contains(query.trim(), ignoreCase = true) }
}
