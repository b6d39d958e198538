// Part of the test stand-in for the app's backend (not the real server): complaint types and complaints about users.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/*
 * Tables in [BackendStandIn.store]:
 *  - "complaintTypes": type id -> {"_id", "text" {"en", "tr", "ru"}}
 *  - "complaints":     complaint id -> {"_id", "type", "user" (the user complained about), "text", "creator", "createdAt"}
 */

/** Registers GET /api/v1/complaint/type/list and POST /api/v1/complaint (once per stand-in). */
fun BackendStandIn.serveComplaints() {
    if (store.table<Boolean>("served").putIfAbsent("complaints", true) != null) return
    val types = store.table<JsonObject>("complaintTypes")
    val complaints = store.table<JsonObject>("complaints")

    get("/api/v1/complaint/type/list") { request ->
        signedInUserId(request) ?: return@get apiError(401, "Unauthorized")
        ApiResponse.ok(JsonObject().apply {
            add("items", JsonArray().apply { types.values.sortedBy { it.text("_id")!!.removePrefix("complaintType").toLongOrNull() }.forEach { add(it) } })
        })
    }
    post("/api/v1/complaint") { request ->
        val userId = signedInUserId(request) ?: return@post apiError(401, "Unauthorized")
        val body = request.json.takeIf { it.isJsonObject }?.asJsonObject ?: return@post apiError(400, "No complaint")
        val type = body.text("type")?.takeIf { it in types } ?: return@post apiError(404, "Complaint type not found")
        val about = body.text("user")?.takeIf { user(it) != null } ?: return@post apiError(404, "User not found")
        if (about == userId) return@post apiError(400, "You can't complain about yourself")
        val id = "complaint${store.nextId()}"
        complaints[id] = JsonObject().apply {
            addProperty("_id", id)
            addProperty("type", type)
            addProperty("user", about)
            addProperty("text", body.text("text").orEmpty())
            addProperty("creator", userId)
            addProperty("createdAt", chatTime())
        }
        ApiResponse.ok(JsonObject().apply {
            addProperty("complaintId", id)
            addProperty("creatorId", userId)
            addProperty("userId", about)
        })
    }
}

/** Stores a complaint type as the backend's database holds one; returns its id. */
fun BackendStandIn.addComplaintType(en: String, tr: String = en, ru: String = en): String {
    serveComplaints()
    val id = "complaintType${store.nextId()}"
    store.table<JsonObject>("complaintTypes")[id] = JsonObject().apply {
        addProperty("_id", id)
        add("text", JsonObject().apply {
            addProperty("en", en)
            addProperty("tr", tr)
            addProperty("ru", ru)
        })
    }
    return id
}
