// Part of the test stand-in for the app's backend (not the real server): the catalogue (categories, their services and
// types of service) and the places (cities and their districts).
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Tables (id -> record, each record as the app reads it, plus the key that ties it to its parent):
 * - "categories": {_id, name, title, titleTranslations {en, ru, tr}, icon}
 * - "subcategories" (a category's services): the same fields and "category" (the category's _id)
 * - "clarifications" (a service's types): the same fields and "subcategory" (the service's _id)
 * - "cities": {name, nameTranslations, state_code, country}
 * - "districts": {name, nameTranslations, city (the city's state_code), cityName}
 * - "countryCodes": {name, dialCode ("+90"), isoCode, flag}
 * Lists come in the order the records were made (ids from [MemoryStore.nextId]).
 *
 * GET /api/v1/category/ -> {items: every category}; GET /api/v1/category/subcategory?categoryId= -> {items: that
 * category's services, every service for an empty categoryId (the search's suggestions ask so)};
 * GET /api/v1/category/clarification?subcategoryId= -> {items: that service's types};
 * GET /api/v1/country/cities?country= -> {items: the country's cities}; GET /api/v1/country/city/districts?city=&cityName=
 * -> {items: the districts of the city with that state code or name; `city` takes either, as the app's city lists
 * identify a city by its name}; GET /api/v1/country-codes -> {items: every country's dial code}.
 */
fun BackendStandIn.serveCatalog() {
    get("/api/v1/category/") { ApiResponse.ok(items(store.ordered("categories"))) }
    get("/api/v1/category/subcategory") { request ->
        val parent = request.query("categoryId") ?: return@get ApiResponse.error(400, "categoryId is required")
        ApiResponse.ok(items(store.ordered("subcategories").filter { parent.isEmpty() || it.text("category") == parent }))
    }
    get("/api/v1/category/clarification") { request ->
        val parent = request.query("subcategoryId") ?: return@get ApiResponse.error(400, "subcategoryId is required")
        ApiResponse.ok(items(store.ordered("clarifications").filter { it.text("subcategory") == parent }))
    }
    get("/api/v1/country/cities") { request ->
        val country = request.query("country")
        ApiResponse.ok(items(store.ordered("cities").filter { country == null || it.text("country") == country }))
    }
    get("/api/v1/country/city/districts") { request ->
        val code = request.query("city")
        val name = request.query("cityName")
        ApiResponse.ok(items(store.ordered("districts").filter {
            (code != null && (it.text("city") == code || it.text("cityName") == code)) || (name != null && it.text("cityName") == name)
        }))
    }
    get("/api/v1/country-codes") { ApiResponse.ok(items(store.ordered("countryCodes"))) }
}

/** Stores a category as the backend's database holds it; returns its id. */
fun BackendStandIn.addCategory(en: String, ru: String = en, tr: String = en, icon: String = ""): String =
    putRecord("categories", titled(en, ru, tr).apply { addProperty("icon", icon) })

/** Stores a service (subcategory) of [categoryId]; returns its id. */
fun BackendStandIn.addService(categoryId: String, en: String, ru: String = en, tr: String = en): String =
    putRecord("subcategories", titled(en, ru, tr).apply { addProperty("category", categoryId) })

/** Stores a type of service (clarification) of [serviceId]; returns its id. */
fun BackendStandIn.addTypeOfService(serviceId: String, en: String, ru: String = en, tr: String = en): String =
    putRecord("clarifications", titled(en, ru, tr).apply { addProperty("subcategory", serviceId) })

/** Stores a city of [country] with its state code; returns its id. */
fun BackendStandIn.addCity(name: String, stateCode: String, country: String = "Turkey"): String =
    putRecord("cities", JsonObject().apply {
        addProperty("name", name)
        add("nameTranslations", translations(name, name, name))
        addProperty("state_code", stateCode)
        addProperty("country", country)
    })

/** Stores a district of the city with [cityStateCode] / [cityName]; returns its id. */
fun BackendStandIn.addDistrict(cityStateCode: String, cityName: String, name: String): String =
    putRecord("districts", JsonObject().apply {
        addProperty("name", name)
        add("nameTranslations", translations(name, name, name))
        addProperty("city", cityStateCode)
        addProperty("cityName", cityName)
    })

/** Stores a country with its [dialCode] ("+90"); returns its id. */
fun BackendStandIn.addCountryCode(name: String, dialCode: String, isoCode: String): String =
    putRecord("countryCodes", JsonObject().apply {
        addProperty("name", name)
        addProperty("dialCode", dialCode)
        addProperty("isoCode", isoCode)
        addProperty("flag", "")
    })

internal fun BackendStandIn.putRecord(table: String, record: JsonObject): String {
    val id = store.nextId().toString()
    record.addProperty("_id", id)
    store.table<JsonObject>(table)[id] = record
    return id
}

/** A table's records in the order they were made (numeric ids first, by value; then the others by text). */
internal fun MemoryStore.ordered(table: String): List<JsonObject> =
    table<JsonObject>(table).entries.sortedWith(compareBy({ it.key.toLongOrNull() ?: Long.MAX_VALUE }, { it.key })).map { it.value }

internal fun items(list: List<JsonElement>): JsonObject = JsonObject().apply { add("items", JsonArray().apply { list.forEach { add(it) } }) }

internal fun translations(en: String, ru: String, tr: String) = JsonObject().apply {
    addProperty("en", en)
    addProperty("ru", ru)
    addProperty("tr", tr)
}

private fun titled(en: String, ru: String, tr: String) = JsonObject().apply {
    addProperty("name", en)
    addProperty("title", en)
    add("titleTranslations", translations(en, ru, tr))
}
