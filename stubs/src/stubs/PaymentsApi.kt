// Part of the test stand-in for the app's backend (not the real server): wallets (Stripe and Iyzico accounts), balance,
// transactions, payouts and the billing checkout sessions that the payment services stand in for.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

/*
 * Tables in [BackendStandIn.store]:
 *  - "users" (auth's): a user's wallets show in their user/me JSON as "stripe" / "iyizico" (sic, the key the app reads):
 *                       {"accountId", "onboarding": {"finished"}}
 *  - "iyzicoAccounts":  user id -> the sub-merchant form the app sent (with "subMerchantKey")
 *  - "transactions":    id -> {"id", "userId", "amount", "type" transfer|payout|payment, "date" (ISO instant), "pending"}
 *  - "checkouts":       id -> {"id", "userId", "amount", "status" UNPAID|PAID, "purpose" balance|promotion, "purchaseId"?}
 * Stripe and Iyzico are outside services: the stand-in answers as the app's server does after calling them. A checkout
 * starts UNPAID and stays so; only a test's own call ([payCheckout], as the payment service's webhook would) pays it.
 * Stripe onboarding finishes only on the test's call [completeStripeOnboarding] (the user finishing Stripe's pages).
 */
fun BackendStandIn.servePayments() {
    if (store.table<Boolean>("served").putIfAbsent("payments", true) != null) return

    post("/api/v1/payments/account") { request ->
        val user = payingUser(request) ?: return@post paymentError(401, "Unauthorized")
        val callbackUrl = request.json.takeIf { it.isJsonObject }?.asJsonObject?.get("callbackUrl")?.asString
            ?: return@post paymentError(400, "callbackUrl is required")
        val stripe = user.getAsJsonObject("stripe") ?: JsonObject().also {
            it.addProperty("accountId", "acct_${store.nextId()}")
            it.add("onboarding", JsonObject().apply { addProperty("finished", false) })
            user.add("stripe", it)
        }
        stripe.addProperty("callbackUrl", callbackUrl)
        ApiResponse.ok(JsonObject().apply { addProperty("onboardingUrl", "$apiBaseUrl/stand-in/stripe/onboarding/${stripe.payText("accountId")}") })
    }
    post("/api/v1/payments/iyizico/account") { request ->
        val user = payingUser(request) ?: return@post paymentError(401, "Unauthorized")
        val form = request.json.asJsonObject
        val problem = iyzicoFormProblem(form)
        if (problem != null) return@post paymentError(400, problem)
        val key = "submerchant-${store.nextId()}"
        store.table<JsonObject>("iyzicoAccounts")[user.payText("_id")!!] = form.deepCopy().apply { addProperty("subMerchantKey", key) }
        user.add("iyizico", JsonObject().apply {
            addProperty("accountId", key)
            add("onboarding", JsonObject().apply { addProperty("finished", true) })
        })
        ApiResponse.ok(JsonObject().apply { addProperty("onboardingUrl", ""); addProperty("message", "Iyzico account created") })
    }
    get("/api/v1/payments/account/balance") { request ->
        val user = payingUser(request) ?: return@get paymentError(401, "Unauthorized")
        if (!user.walletReady("stripe")) return@get paymentError(400, "No Stripe account")
        val id = user.payText("_id")!!
        ApiResponse.ok(JsonObject().apply {
            addProperty("availableBalance", available(id))
            addProperty("pendingBalance", transactionsOf(id).filter { it.payFlag("pending") }.sumOf { it.get("amount").asDouble })
        })
    }
    post("/api/v1/payments/account/balance") { request ->
        val user = payingUser(request) ?: return@post paymentError(401, "Unauthorized")
        val amount = request.json.asJsonObject.get("amount")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        if (amount <= 0) return@post paymentError(400, "Amount must be positive")
        val checkout = openCheckout(user.payText("_id")!!, amount, "balance")
        ApiResponse.ok(JsonObject().apply { addProperty("sessionUrl", checkoutUrl(checkout)) })
    }
    get("/api/v1/payments/account/transactions") { request ->
        val user = payingUser(request) ?: return@get paymentError(401, "Unauthorized")
        if (!user.walletReady("stripe")) return@get paymentError(400, "No Stripe account")
        val items = JsonArray()
        transactionsOf(user.payText("_id")!!).sortedByDescending { it.payText("date") }.forEach { t ->
            items.add(JsonObject().apply { add("amount", t.get("amount")); add("type", t.get("type")); add("date", t.get("date")) })
        }
        ApiResponse.ok(JsonObject().apply { add("items", items) })
    }
    post("/api/v1/payments/account/payout") { request ->
        val user = payingUser(request) ?: return@post paymentError(401, "Unauthorized")
        if (!user.walletReady("stripe")) return@post paymentError(400, "No Stripe account")
        val amount = request.json.asJsonObject.get("amount")?.asInt ?: 0
        val id = user.payText("_id")!!
        when {
            amount <= 0 -> paymentError(400, "Amount must be positive")
            amount > available(id) -> paymentError(400, "Insufficient funds")
            else -> {
                addTransaction(id, "payout", amount.toDouble())
                ApiResponse.ok(JsonObject().apply { addProperty("message", "Payout of $amount created") })
            }
        }
    }
    // The pages of the outside services the app opens in a browser: they show only what they are.
    get("/stand-in/stripe/onboarding/{id}") { ApiResponse.ok(JsonObject().apply { addProperty("page", "Stripe onboarding ${it.pathParam("id")}") }) }
    get("/stand-in/checkout/{id}") { request ->
        val checkout = store.table<JsonObject>("checkouts")[request.pathParam("id")] ?: return@get paymentError(404, "No checkout")
        ApiResponse.ok(checkout)
    }
}

/** A checkout of the billing service (starts UNPAID); its page address is [checkoutUrl]. */
fun BackendStandIn.openCheckout(userId: String, amount: Int, purpose: String, purchaseId: String? = null): JsonObject {
    val checkout = JsonObject().apply {
        addProperty("id", "cs_${store.nextId()}")
        addProperty("userId", userId)
        addProperty("amount", amount)
        addProperty("status", "UNPAID")
        addProperty("purpose", purpose)
        purchaseId?.let { addProperty("purchaseId", it) }
    }
    store.table<JsonObject>("checkouts")[checkout.payText("id")!!] = checkout
    return checkout
}

fun BackendStandIn.checkoutUrl(checkout: JsonObject) = "$apiBaseUrl/stand-in/checkout/${checkout.payText("id")}"

/**
 * The payment service reports checkout [checkoutId] paid (what its webhook tells the server). Only tests call this.
 * A balance top-up becomes a transfer into the wallet; a promotion purchase starts (see PromotionsApi).
 */
fun BackendStandIn.payCheckout(checkoutId: String) {
    val checkout = store.table<JsonObject>("checkouts")[checkoutId] ?: error("No checkout $checkoutId")
    if (checkout.payText("status") == "PAID") return
    checkout.addProperty("status", "PAID")
    when (checkout.payText("purpose")) {
        "balance" -> addTransaction(checkout.payText("userId")!!, "transfer", checkout.get("amount").asDouble)
        "promotion" -> startPurchase(checkout.payText("purchaseId")!!)
    }
}

/** The id of the checkout whose page address is [url] (the address the app opened). */
fun checkoutIdOf(url: String) = url.substringAfterLast("/stand-in/checkout/")

/** The user finished Stripe's onboarding pages for their account. Only tests call this. */
fun BackendStandIn.completeStripeOnboarding(userId: String) {
    val user = store.table<JsonObject>("users")[userId] ?: error("No user $userId")
    val stripe = user.getAsJsonObject("stripe") ?: JsonObject().also {
        it.addProperty("accountId", "acct_${store.nextId()}")
        user.add("stripe", it)
    }
    stripe.add("onboarding", JsonObject().apply { addProperty("finished", true) })
}

/** Records a wallet transaction of [userId] ([type]: transfer in, payout or payment out), dated now unless given. */
fun BackendStandIn.addTransaction(userId: String, type: String, amount: Double, date: Instant = Instant.now(), pending: Boolean = false) {
    val id = "tr${store.nextId()}"
    store.table<JsonObject>("transactions")[id] = JsonObject().apply {
        addProperty("id", id)
        addProperty("userId", userId)
        addProperty("amount", amount)
        addProperty("type", type)
        addProperty("date", date.toString())
        addProperty("pending", pending)
    }
}

private fun BackendStandIn.transactionsOf(userId: String) =
    store.table<JsonObject>("transactions").values.filter { it.payText("userId") == userId }

/** Settled transfers in, less payouts and payments out. */
private fun BackendStandIn.available(userId: String): Double = transactionsOf(userId).filter { !it.payFlag("pending") }
    .sumOf { if (it.payText("type") == "transfer") it.get("amount").asDouble else -it.get("amount").asDouble }

/** Iyzico's sub-merchant checks: every field filled, GSM number +90 and 10 digits, a TR IBAN of 26, a TC number of 11. */
internal fun iyzicoFormProblem(form: JsonObject): String? {
    val names = listOf("taxOffice", "legalCompanyTitle", "address", "gsmNumber", "iban", "identityNumber")
    names.firstOrNull { form.payText(it).isNullOrBlank() }?.let { return "$it is required" }
    return when {
        !Regex("\\+?90\\d{10}|\\d{12}").matches(form.payText("gsmNumber")!!) -> "Invalid gsmNumber"
        !Regex("TR\\d{24}").matches(form.payText("iban")!!) -> "Invalid iban"
        !Regex("\\d{11}").matches(form.payText("identityNumber")!!) -> "Invalid identityNumber"
        else -> null
    }
}

/** The signed-in user's JSON (table "users"), by the request's bearer token (table "sessions"). */
internal fun BackendStandIn.payingUser(request: ApiRequest): JsonObject? =
    request.bearerToken?.let { store.table<String>("sessions")[it] }?.let { store.table<JsonObject>("users")[it] }

internal fun JsonObject.walletReady(service: String) =
    getAsJsonObject(service)?.getAsJsonObject("onboarding")?.get("finished")?.asBoolean == true

/** A failed call, in the shape the app's error mapper reads. */
internal fun paymentError(status: Int, message: String) =
    ApiResponse(status, JsonObject().apply { addProperty("errorMessage", message) })

private fun JsonObject.payText(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
private fun JsonObject.payFlag(name: String): Boolean = get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
