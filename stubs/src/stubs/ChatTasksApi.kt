// Part of the test stand-in for the app's backend (not the real server): the steps of an order's task taken in its chat.
package stubs

import com.google.gson.JsonObject

/*
 * A task is an entry of its order's "tasks" (table "orders", the orders part): {"_id", "orderId", "specialistId", "chatId",
 * "status" PRICE_IS_FIXED|IN_WORK|COMPLETED|CANCELLED, "confirmations" {confirmedBy{Customer,Specialist}{ToStart,AsCompleted}}, ...}.
 * The order's customer ("createdBy") and the task's specialist take the steps; each step is also an operation in the task's
 * chat ([postChatOperation]). Answers the task as it is now.
 *  - PATCH /order/{id}/tasks/{taskId}/confirm:  the caller confirms the start of work; both confirmed -> IN_WORK.
 *  - PATCH /order/{id}/tasks/{taskId}/complete: the caller confirms the work as completed; both confirmed -> COMPLETED.
 *  - PATCH /order/{id}/tasks/{taskId}/fix-price {"eventType" PROPOSE|APPROVE|REFUSE, "price" (with PROPOSE), "paymentType"}:
 *    the task's fixed price ("priceProposal" {"price", "proposedBy", "approvedBy"}; an approved price is the "fixedPrice").
 *  - POST /order/{id}/tasks/{taskId}/timer {"eventType" START|PAUSE|CONTINUE|STOP|ADD_PROPOSE|..., "time" ms}: the task's timer
 *    ("timer" {"active", "startDate", "pauseDate", "endDate", "addedTime"}; an ADD_PROPOSE is kept as "addTimeProposal"
 *    {"time", "proposedBy"}); a timer change is also a "meldeVex" event of the task's chat ([postChatTimerEvent]).
 */
fun BackendStandIn.serveChatTasks() {
    if (store.table<Boolean>("served").putIfAbsent("chatTasks", true) != null) return
    serveChats()
    patch("/api/v1/order/{id}/tasks/{taskId}/confirm") { request ->
        val user = signedInUserId(request) ?: return@patch apiError(401, "Not signed in")
        takeTaskStep(request.pathParam("id"), request.pathParam("taskId"), user, TaskStep.Start)
    }
    patch("/api/v1/order/{id}/tasks/{taskId}/complete") { request ->
        val user = signedInUserId(request) ?: return@patch apiError(401, "Not signed in")
        takeTaskStep(request.pathParam("id"), request.pathParam("taskId"), user, TaskStep.Completion)
    }
    patch("/api/v1/order/{id}/tasks/{taskId}/fix-price") { request ->
        val user = signedInUserId(request) ?: return@patch apiError(401, "Not signed in")
        val event = request.json.takeIf { it.isJsonObject }?.asJsonObject?.text("eventType") ?: return@patch apiError(400, "No eventType")
        val price = request.json.asJsonObject.get("price")?.takeIf { it.isJsonPrimitive }?.asInt
        takePriceStep(request.pathParam("id"), request.pathParam("taskId"), user, event, price)
    }
    post("/api/v1/order/{id}/tasks/{taskId}/timer") { request ->
        val user = signedInUserId(request) ?: return@post apiError(401, "Not signed in")
        val event = request.json.takeIf { it.isJsonObject }?.asJsonObject?.text("eventType") ?: return@post apiError(400, "No eventType")
        val time = request.json.asJsonObject.get("time")?.takeIf { it.isJsonPrimitive }?.asLong
        takeTimerStep(request.pathParam("id"), request.pathParam("taskId"), user, event, time)
    }
}

/** [user] (a party to task [taskId] of order [orderId], which is IN_WORK) sends timer event [event] ([time] in ms, for ADD_PROPOSE). */
fun BackendStandIn.takeTimerStep(orderId: String, taskId: String, user: String, event: String, time: Long? = null): ApiResponse {
    val order = store.table<JsonObject>("orders")[orderId] ?: return apiError(404, "Order not found")
    val task = order.getAsJsonArray("tasks")?.map { it.asJsonObject }?.firstOrNull { it.text("_id") == taskId }
        ?: return apiError(404, "Task not found")
    if (user != order.text("createdBy") && user != task.text("specialistId")) return apiError(403, "Not a party to the task")
    if (task.text("status") != "IN_WORK") return apiError(400, "The work has not started")
    val timer = task.getAsJsonObject("timer") ?: JsonObject().also { task.add("timer", it) }
    val now = java.time.LocalDateTime.now().withNano(0).toString()
    val actionType = when (event) {
        "START" -> "timerStarted".also { timer.addProperty("active", true); timer.addProperty("startDate", now) }
        "CONTINUE" -> "timerContinued".also { timer.addProperty("active", true) }
        "PAUSE" -> "timerOnPause".also { timer.addProperty("active", false); timer.addProperty("pauseDate", now) }
        "STOP" -> "timerStopped".also { timer.addProperty("active", false); timer.addProperty("endDate", now) }
        "ADD_PROPOSE" -> {
            if (time == null || time <= 0) return apiError(400, "No time proposed")
            task.add("addTimeProposal", JsonObject().apply { addProperty("time", time); addProperty("proposedBy", user) })
            null
        }
        else -> return apiError(400, "Unknown timer event $event")
    }
    task.addProperty("updatedAt", chatTime())
    if (actionType != null) task.text("chatId")?.let { chat ->
        postChatTimerEvent(chat, JsonObject().apply {
            addProperty("actionType", actionType)
            listOf("startDate", "pauseDate", "endDate").forEach { timer.get(it)?.let { date -> add(it, date) } }
        })
    }
    return ApiResponse.ok(task)
}

/**
 * [user] (a party to task [taskId] of order [orderId], not closed) takes a step of the task's fixed price: PROPOSE [price]
 * while none is proposed, or APPROVE / REFUSE the other party's proposal. An approved price becomes the task's fixed price,
 * a refused one is dropped (a new one may be proposed). Each step is an operation in the task's chat.
 */
fun BackendStandIn.takePriceStep(orderId: String, taskId: String, user: String, event: String, price: Int? = null): ApiResponse {
    val order = store.table<JsonObject>("orders")[orderId] ?: return apiError(404, "Order not found")
    val task = order.getAsJsonArray("tasks")?.map { it.asJsonObject }?.firstOrNull { it.text("_id") == taskId }
        ?: return apiError(404, "Task not found")
    if (user != order.text("createdBy") && user != task.text("specialistId")) return apiError(403, "Not a party to the task")
    if (task.text("status") in setOf("COMPLETED", "CANCELLED")) return apiError(400, "The task is closed")
    val proposal = task.getAsJsonObject("priceProposal")
    val pending = proposal?.takeIf { it.text("approvedBy").isNullOrEmpty() }
    val name = chatUserName(user)
    val (actionType, text) = when (event) {
        "PROPOSE" -> {
            if (price == null || price <= 0) return apiError(400, "No price proposed")
            if (proposal != null) return apiError(400, "A price is already proposed")
            task.add("priceProposal", JsonObject().apply { addProperty("price", price); addProperty("proposedBy", user); addProperty("approvedBy", "") })
            "proposedFixPrice" to "$name proposed a fixed price of $price"
        }
        "APPROVE", "REFUSE" -> {
            if (pending == null || pending.text("proposedBy") == user) return apiError(400, "No price proposed to you")
            val proposed = pending.get("price").asInt
            if (event == "APPROVE") {
                pending.addProperty("approvedBy", user)
                task.addProperty("fixedPrice", proposed)
                "priceApproved" to "$name approved the fixed price of $proposed"
            } else {
                task.remove("priceProposal")
                "priceRefused" to "$name refused the fixed price of $proposed"
            }
        }
        else -> return apiError(400, "Unknown price event $event")
    }
    task.addProperty("updatedAt", chatTime())
    task.text("chatId")?.let { postChatOperation(it, user, actionType, text) }
    return ApiResponse.ok(task)
}

/** A step both parties confirm: the confirmations' suffix, the status once both did, the operations and the line shown. */
enum class TaskStep(val step: String, val nextStatus: String, val confirmed: String, val bothConfirmed: String, val text: String) {
    Start("ToStart", "IN_WORK", "confirmStartWork", "inWorkApproved", "confirmed the start of work"),
    Completion("AsCompleted", "COMPLETED", "confirmCompleteWork", "completedApproved", "confirmed the work as completed"),
}

/** [user] (the order's customer or the task's specialist) confirms [taskStep] of task [taskId] of order [orderId]. */
fun BackendStandIn.takeTaskStep(orderId: String, taskId: String, user: String, taskStep: TaskStep): ApiResponse {
    val (step, nextStatus, confirmed, bothConfirmed, text) = taskStep.let { listOf(it.step, it.nextStatus, it.confirmed, it.bothConfirmed, it.text) }
    val order = store.table<JsonObject>("orders")[orderId] ?: return apiError(404, "Order not found")
    val task = order.getAsJsonArray("tasks")?.map { it.asJsonObject }?.firstOrNull { it.text("_id") == taskId }
        ?: return apiError(404, "Task not found")
    val side = when (user) {
        order.text("createdBy") -> "Customer"
        task.text("specialistId") -> "Specialist"
        else -> return apiError(403, "Not a party to the task")
    }
    if (task.text("status") in setOf("COMPLETED", "CANCELLED")) return apiError(400, "The task is closed")
    val confirmations = task.getAsJsonObject("confirmations") ?: JsonObject().also { task.add("confirmations", it) }
    confirmations.addProperty("confirmedBy$side$step", true)
    val both = listOf("Customer", "Specialist").all { confirmations.get("confirmedBy$it$step")?.asBoolean == true }
    if (both) task.addProperty("status", nextStatus)
    task.addProperty("updatedAt", chatTime())
    val name = chatUserName(user)
    task.text("chatId")?.let { postChatOperation(it, user, if (both) bothConfirmed else confirmed, "$name $text") }
    return ApiResponse.ok(task)
}
