/*
 * Holds one feedback record that Gson reads from JSON, with every field nullable so that absent
 * keys stay null. It gives the record value semantics: equals, hashCode and toString all cover the
 * same eight fields, and the nested reporter is compared through ReporterModel's own
 * field-by-field equals.
 */
package model

import com.google.gson.annotations.SerializedName as JsonField

class FeedbackInfoModel {
    @JsonField("_id")
    val id: String? = null

    @JsonField("user")
    val user: String? = null

    @JsonField("reporter")
    val reporter: ReporterModel? = null

    @JsonField("assessment")
    val assessment: Int? = null

    /**
     * The JSON key subcategoryTitle lands in this property, so toString prints it as order.
     */
    @JsonField("subcategoryTitle")
    val order: String? = null

    @JsonField("text")
    val text: String? = null

    @JsonField("createdAt")
    val createdAt: String? = null

    @JsonField("updatedAt")
    val updatedAt: String? = null

    /**
     * The same reference is equal at once, and an object of any other type is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackInfoModel) return false

        if (id != other.id) return false
        if (user != other.user) return false
        if (reporter != other.reporter) return false
        if (assessment != other.assessment) return false
        if (order != other.order) return false
        if (text != other.text) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the factor 31, a null field counting as 0, so
     * objects that are equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (reporter?.hashCode() ?: 0)
        result = 31 * result + (assessment?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedbackInfoModel(" +
                "id=$id, " +
                "user=$user, " +
                "reporter=$reporter, " +
                "assessment=$assessment, " +
                "order=$order, " +
                "text=$text, " +
                "createdAt=$createdAt, " +
                "updatedAt=$updatedAt)"
    }
}
