/*
 * Lists the support message categories, where each @JsonField gives the exact name Gson reads and
 * writes for that constant.
 */
package work.connect.w.common.support.list.data.model

import com.google.gson.annotations.SerializedName as JsonField

enum class SupportMessageCategoryModel {
    @JsonField("General")
    General,
    @JsonField("Marketing")
    Marketing,
    @JsonField("Promotion")
    Promotion,
    @JsonField("Payment")
    Payment
}
