/*
 * Holds a service entry parsed from JSON, with every field optional.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The "category" key holds the parent's id as a plain string, and translations stays a raw string
 * rather than a TranslatableModel.
 */
data class ServiceModel(

    @JsonField("_id")
    val id: String? = null,

    @JsonField("title")
    val title: String? = null,

    @JsonField("name")
    val name: String? = null,

    @JsonField("translations")
    val translations: String? = null,

    @JsonField("category")
    val categoryId: String? = null

)
