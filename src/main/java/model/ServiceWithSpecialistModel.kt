/*
 * Holds one service offer together with its specialist, as Gson reads it from JSON. Every setter
 * is private, so code outside the class cannot change the values once they are filled in. Equals,
 * hashCode and toString cover all twelve fields and rely on CategoryModel and SpecialistModel for
 * the nested objects.
 */
package model

import app.category.CategoryModel
import com.google.gson.annotations.SerializedName as JsonField

class ServiceWithSpecialistModel {
    @JsonField("_id")
    var id: String? = null
        /**
         * A private setter keeps this read-only outside the class, while Gson writes the backing
         * field directly.
         */
        private set

    @JsonField("district")
    var district: String? = null
        private set

    @JsonField("comment")
    var comment: String? = null
        private set

    @JsonField("address")
    var address: String? = null
        private set

    /**
     * The field is non-nullable with a default of 0, so a missing priceFrom key reads as 0 and
     * cannot be told apart from an explicit zero.
     */
    @JsonField("priceFrom")
    var priceFrom: Int = 0
        private set

    @JsonField("priceTo")
    var priceTo: Int = 0
        private set

    @JsonField("createdAt")
    var createdAt: String? = null
        private set

    @JsonField("updatedAt")
    var updatedAt: String? = null
        private set

    @JsonField("category")
    var category: CategoryModel? = null
        private set

    @JsonField("subcategory")
    var subcategory: CategoryModel? = null
        private set

    @JsonField("clarification")
    var clarification: CategoryModel? = null
        private set

    /**
     * Filled from the JSON key specialist despite its name.
     */
    @JsonField("specialist")
    var user: SpecialistModel? = null
        private set

    /**
     * The same reference is equal at once, and an object of any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceWithSpecialistModel) return false

        if (id != other.id) return false
        if (district != other.district) return false
        if (comment != other.comment) return false
        if (address != other.address) return false
        // Prices compare as plain ints, so an offer whose prices are absent equals one whose
        // prices are explicitly zero.
        if (priceFrom != other.priceFrom) return false
        if (priceTo != other.priceTo) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (category != other.category) return false
        if (subcategory != other.subcategory) return false
        if (clarification != other.clarification) return false
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (district?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        // Ints are added directly: with a running result r and a priceFrom of 5, the result
        // becomes 31 * r + 5.
        result = 31 * result + priceFrom
        result = 31 * result + priceTo
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (subcategory?.hashCode() ?: 0)
        result = 31 * result + (clarification?.hashCode() ?: 0)
        // Like the other fields, user contributes 0 when specialist is absent, for example when
        // the object is put in a HashSet.
        result = 31 * result + (user?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested category, subcategory, clarification and user are printed through their own toString.
     */
    override fun toString(): String {
        return "ServiceWithSpecialistModel(" +
                "id=$id, " +
                "district=$district, " +
                "comment=$comment, " +
                "address=$address, " +
                "priceFrom=$priceFrom, " +
                "priceTo=$priceTo, " +
                "createdAt=$createdAt, " +
                "updatedAt=$updatedAt, " +
                "category=$category, " +
                "subcategory=$subcategory, " +
                "clarification=$clarification, " +
                "user=$user" +
                ")"
    }
}
