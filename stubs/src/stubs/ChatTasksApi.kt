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
        taskStep(request, "ToStart", "IN_WORK", confirmed = "confirmStartWork", bothConfirmed = "inWorkApproved", text = "confirmed the start of work")
    }
    patch("/api/v1/order/{id}/tasks/{taskId}/complete") { request ->
        taskStep(request, "AsCompleted", "COMPLETED", confirmed = "confirmCompleteWork", bothConfirmed = "completedApproved", text = "confirmed the work as completed")
    }
}

private fun BackendStandIn.taskStep(
    request: ApiRequest, step: String, nextStatus: String, confirmed: String, bothConfirmed: String, text: String,
): ApiResponse {
    val user = signedInUserId(request) ?: return apiError(401, "Not signed in")
    val order = store.table<JsonObject>("orders")[request.pathParam("id")] ?: return apiError(404, "Order not found")
    val task = order.getAsJsonArray("tasks")?.map { it.asJsonObject }?.firstOrNull { it.text("_id") == request.pathParam("taskId") }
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
