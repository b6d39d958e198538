// Part of the test stand-in for the app's backend (not the real server): the public default settings, which
// tell the app which pages (features) are on.
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * GET /api/v1/default-settings/public answers `{"pages": ...}` with the pages stored in [BackendStandIn.store]
 * (table "settings", key "pages"); PUT on the same path stores the request's "pages". Until a PUT, every page is on
 * and no payment service is.
 */
fun BackendStandIn.serveDefaultSettings() {
    val settings = store.table<JsonObject>("settings")
    settings.putIfAbsent("pages", JsonParser.parseString(
        """{"aboutUs":true,"chat":true,"notification":true,"order":true,"promotion":true,"services":true,"supportChat":true,
           "pages":{"payments":{"balance":false,"disabledAll":true,"iyzico":false,"stripe":false}}}"""
    ).asJsonObject)
    get("/api/v1/default-settings/public") { ApiResponse.ok(JsonObject().apply { add("pages", settings["pages"]) }) }
    put("/api/v1/default-settings/public") { request ->
        settings["pages"] = request.json.asJsonObject.getAsJsonObject("pages")
        ApiResponse.ok(JsonObject().apply { add("pages", settings["pages"]) })
    }
}
