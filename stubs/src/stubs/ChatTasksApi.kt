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
    val name = user(user)?.let { "${it.text("firstName").orEmpty()} ${it.text("lastName").orEmpty()}".trim() }.orEmpty()
    task.text("chatId")?.let { postChatOperation(it, user, if (both) bothConfirmed else confirmed, "$name $text") }
    return ApiResponse.ok(task)
}
