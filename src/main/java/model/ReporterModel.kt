/*
 * Describes a feedback reporter as Gson reads it: six optional strings, each defaulting to null.
 * Equals, hashCode and toString work field by field, so FeedbackInfoModel's own equals and
 * hashCode can rely on them.
 */
package model

import com.google.gson.annotations.SerializedName as JsonField

class ReporterModel(
    @JsonField("_id")
    val id: String? = null,

    @JsonField("firstName")
    val firstName: String? = null,
    @JsonField("lastName")
    val lastName: String? = null,
    @JsonField("city")
    val city: String? = null,
    @JsonField("birthday")
    val birthday: String? = null,
    @JsonField("avatar")
    val avatar: String? = null
) {
    /**
     * Two reporters are equal only when all six fields match, with a null matching only a null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReporterModel) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (city != other.city) return false
        if (birthday != other.birthday) return false
        if (avatar != other.avatar) return false

        return true
    }

    /**
     * Folds the fields in order with the factor 31, a null counting as 0, so a reporter with every
     * field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReporterModel(" +
                "id=$id, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "city=$city, " +
                "birthday=$birthday, " +
                "avatar=$avatar)"
    }
}
