/*
 * Gson-mapped wrapper for the FAQ "items" array; items is a var and can be reassigned.
 */
package faq

import com.google.gson.annotations.SerializedName

data class FAQListModel(
    @SerializedName(value = "items")
    var items: List<FAQModel>,
)
