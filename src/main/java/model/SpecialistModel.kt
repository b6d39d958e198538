/*
 * Holds one specialist's profile as read from JSON. Each property carries its JSON key in a b_2
 * annotation and starts as null, so a key missing from the payload leaves that property null.
 * Setters are private: outside code can read every field, but only code inside the class can
 * assign one, and Gson fills such a class through the no-argument constructor and reflective field
 * writes. equals, hashCode and toString each walk the same 33 properties. equals and hashCode must
 * keep the same field set so that equal objects hash alike.
 */
package model

import app.category.CategoryModel
import com.google.gson.annotations.SerializedName as b_2
import user2.SocialLinksModel
import app.verification3.AuthVerificationModel
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.common_enum.data.status.UserStatusModel

/**
 * Not open, so no subclass can exist and the is check in equals stays symmetric.
 */
class SpecialistModel {
    @b_2("status")
    var status: UserStatusModel? = null
        private set
    @b_2("popular")
    var popular: Boolean? = null
        private set
    /**
     * The JSON key may differ from the Kotlin name, as isFavorite maps to favorite. Renaming the
     * property leaves parsing unchanged, but editing the annotation string changes which key is
     * read.
     */
    @b_2("isFavorite")
    var favorite: Boolean? = null
        private set
    @b_2("contactBought")
    var contactBought: Boolean? = null
        private set
    @b_2("verifications")
    var verifications: AuthVerificationModel? = null
        private set
    @b_2("socialLinks")
    var socialLinks: SocialLinksModel? = null
        private set
    /**
     * Each entry is parsed as a PurchasedPromotionModel, whereas SpecialistTaskModel reads the
     * same buyPromotion key as a list of strings.
     */
    @b_2("buyPromotion")
    var buyPromotion: List<PurchasedPromotionModel>? = null
        private set
    /**
     * The server key _id lands in specialistId, and toString prints it under the label id.
     */
    @b_2("_id")
    var specialistId: String? = null
        private set
    @b_2("rating")
    var rating: Float? = null
        private set
    /**
     * equals compares this list with List equality, so the same categories in a different order
     * make two models unequal.
     */
    @b_2("services")
    var services: List<CategoryModel>? = null
        private set
    @b_2("firstName")
    var firstName: String? = null
        private set
    @b_2("lastName")
    var lastName: String? = null
        private set
    @b_2("city")
    var city: String? = null
        private set
    @b_2("district")
    var district: String? = null
        private set
    @b_2("birthday")
    var birthday: String? = null
        private set
    @b_2("email")
    var email: String? = null
        private set
    @b_2("gender")
    var gender: GenderModel? = null
        private set
    @b_2("avatar")
    var avatar: String? = null
        private set
    /**
     * This flag takes part in equals and hashCode, so the same specialist fetched before and after
     * going online yields two unequal objects, generally with different hashes.
     */
    @b_2("isOnline")
    var online: Boolean? = null
        private set
    @b_2("completedOrders")
    var completedOrders: Int? = null
        private set
    @b_2("feedbackCount")
    var feedbackCount: Int? = null
        private set
    @b_2("feedbacks")
    var feedbacks: List<FeedbackInfoModel>? = null
        private set

    @b_2("seniority")
    var seniority: String? = null
        private set
    @b_2("age")
    var age: Int? = null
        private set
    @b_2("socketId")
    var socketId: String? = null
        private set
    @b_2("description")
    var description: String? = null
        private set
    /**
     * Kept as the raw JSON string, so equals compares text, and two timestamps written in
     * different formats for the same instant count as different.
     */
    @b_2("updatedAt")
    var updatedAt: String? = null
        private set
    @b_2("createdAt")
    var createdAt: String? = null
        private set
    @b_2("isConfirmed")
    var confirmed: Boolean? = null
        private set
    @b_2("isBanned")
    var banned: Boolean? = null
        private set
    @b_2("notificationSubscribe")
    var notificationSubscribe: Boolean? = null
        private set
    @b_2("priceFrom")
    var priceFrom: Int? = null
        private set
    @b_2("priceTo")
    var priceTo: Int? = null
        private set

    /**
     * Compares every property in turn and returns false at the first difference. Two instances
     * whose properties are all null are equal, and an instance is equal to itself through the
     * identity check before any field is read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialistModel) return false

        if (specialistId != other.specialistId) return false
        if (rating != other.rating) return false
        if (services != other.services) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (city != other.city) return false
        if (district != other.district) return false
        if (birthday != other.birthday) return false
        if (email != other.email) return false
        if (gender != other.gender) return false
        if (avatar != other.avatar) return false
        if (online != other.online) return false
        if (completedOrders != other.completedOrders) return false
        if (feedbackCount != other.feedbackCount) return false
        if (feedbacks != other.feedbacks) return false
        if (seniority != other.seniority) return false
        if (age != other.age) return false
        if (socketId != other.socketId) return false
        if (description != other.description) return false
        if (updatedAt != other.updatedAt) return false
        if (createdAt != other.createdAt) return false
        if (confirmed != other.confirmed) return false
        if (banned != other.banned) return false
        if (notificationSubscribe != other.notificationSubscribe) return false
        if (priceFrom != other.priceFrom) return false
        if (priceTo != other.priceTo) return false
        if (status != other.status) return false
        if (popular != other.popular) return false
        if (favorite != other.favorite) return false
        if (contactBought != other.contactBought) return false
        if (verifications != other.verifications) return false
        if (socialLinks != other.socialLinks) return false
        if (buyPromotion != other.buyPromotion) return false

        return true
    }

    /**
     * Folds the properties in the same order as equals, using result = 31 * result + fieldHash and
     * letting Int overflow wrap. With every property null, each step computes 31 * 0 + 0, so an
     * empty model hashes to 0, which matches the equality of two empty models.
     */
    override fun hashCode(): Int {
        // A missing id contributes 0, like every other absent field.
        var result = specialistId?.hashCode() ?: 0
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (services?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (district?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (online?.hashCode() ?: 0)
        result = 31 * result + (completedOrders?.hashCode() ?: 0)
        result = 31 * result + (feedbackCount?.hashCode() ?: 0)
        result = 31 * result + (feedbacks?.hashCode() ?: 0)
        result = 31 * result + (seniority?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (socketId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (confirmed?.hashCode() ?: 0)
        result = 31 * result + (banned?.hashCode() ?: 0)
        result = 31 * result + (notificationSubscribe?.hashCode() ?: 0)
        result = 31 * result + (priceFrom?.hashCode() ?: 0)
        result = 31 * result + (priceTo?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (popular?.hashCode() ?: 0)
        result = 31 * result + (favorite?.hashCode() ?: 0)
        result = 31 * result + (contactBought?.hashCode() ?: 0)
        result = 31 * result + (verifications?.hashCode() ?: 0)
        result = 31 * result + (socialLinks?.hashCode() ?: 0)
        result = 31 * result + (buyPromotion?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels some values by JSON key or another name rather than by property name: id for
     * specialistId, isOnline for online, isFavorite for favorite and purchasedPromotionModels for
     * buyPromotion. Nested values print through their own toString, and a null prints as the text
     * null.
     */
    override fun toString(): String {
        return "SpecialistModel(" +
                "id=$specialistId, " +
                "rating=$rating, " +
                "services=$services, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "city=$city, " +
                "district=$district, " +
                "birthday=$birthday, " +
                "email=$email, " +
                "gender=$gender, " +
                "avatar=$avatar, " +
                "isOnline=$online, " +
                "completedOrders=$completedOrders, " +
                "feedbackCount=$feedbackCount, " +
                "feedbacks=$feedbacks, " +
                "seniority=$seniority, " +
                "age=$age, " +
                "socketId=$socketId, " +
                "description=$description, " +
                "updatedAt=$updatedAt, " +
                "createdAt=$createdAt, " +
                "isConfirmed=$confirmed, " +
                "isBanned=$banned, " +
                "notificationSubscribe=$notificationSubscribe, " +
                "priceFrom=$priceFrom, " +
                "priceTo=$priceTo, " +
                "status=$status, " +
                "popular=$popular, " +
                "isFavorite=$favorite, " +
                "contactBought=$contactBought, " +
                "verifications=$verifications, " +
                "socialLinks=$socialLinks, " +
                "purchasedPromotionModels=$buyPromotion" +
                ")"
    }
}
