/*
 * Holds a specialist record with the same JSON keys as SpecialistModel, but as read-only
 * constructor values. Only specialistId must be passed, and every other value defaults to null, so
 * SpecialistTaskModel("x") is a complete instance. buyPromotion here is a list of plain strings
 * rather than purchase models. equals, hashCode and toString cover the same 33 properties in the
 * same order. A property added to the constructor has to go into equals and hashCode together, or
 * equal instances could hash differently.
 */
package model

import app.category.CategoryModel
import com.google.gson.annotations.SerializedName as b_2
import user2.SocialLinksModel
import app.verification3.AuthVerificationModel
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.common_enum.data.status.UserStatusModel

/**
 * Every parameter is a val, so no property is reassigned after construction. The class is not
 * open, so the is check in equals matches only this class.
 */
class SpecialistTaskModel (
    @b_2("_id")
    val specialistId: String,

    @b_2("rating")
    val rating: Float? = null,

    @b_2("services")
    val services: List<CategoryModel>? = null,

    @b_2("firstName")
    val firstName: String? = null,

    @b_2("lastName")
    val lastName: String? = null,

    @b_2("city")
    val city: String? = null,

    @b_2("district")
    val district: String? = null,

    @b_2("birthday")
    val birthday: String? = null,

    @b_2("email")
    val email: String? = null,

    @b_2("gender")
    val gender: GenderModel? = null,

    @b_2("avatar")
    val avatar: String? = null,

    @b_2("isOnline")
    val online: Boolean? = null,

    @b_2("completedOrders")
    val completedOrders: Int? = null,

    @b_2("feedbackCount")
    val feedbackCount: Int? = null,

    @b_2("feedbacks")
    val feedbacks: List<FeedbackInfoModel>? = null,

    @b_2("seniority")
    val seniority: String? = null,

    @b_2("age")
    val age: Int? = null,

    @b_2("socketId")
    val socketId: String? = null,

    @b_2("description")
    val description: String? = null,

    @b_2("updatedAt")
    val updatedAt: String? = null,

    @b_2("createdAt")
    val createdAt: String? = null,

    @b_2("isConfirmed")
    val confirmed: Boolean? = null,

    @b_2("isBanned")
    val banned: Boolean? = null,

    @b_2("notificationSubscribe")
    val notificationSubscribe: Boolean? = null,

    @b_2("priceFrom")
    val priceFrom: Int? = null,

    @b_2("priceTo")
    val priceTo: Int? = null,

    @b_2("status")
    val status: UserStatusModel? = null,

    @b_2("popular")
    val popular: Boolean? = null,

    @b_2("isFavorite")
    val favorite: Boolean? = null,

    @b_2("contactBought")
    val contactBought: Boolean? = null,

    @b_2("verifications")
    val verifications: AuthVerificationModel? = null,

    @b_2("socialLinks")
    val socialLinks: SocialLinksModel? = null,

    @b_2("buyPromotion")
    val buyPromotion: List<String>? = null,

) {
    // Rejects any SpecialistModel even when it holds identical values, because the is check admits
    // only SpecialistTaskModel. Otherwise it compares all properties field by field and stops at
    // the first mismatch.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialistTaskModel) return false

        // specialistId is compared like every other field, so two records with the same id but any
        // other differing value are unequal.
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
        // String lists compare element by element in order, so ["a","b"] and ["b","a"] are
        // unequal, and an empty list is unequal to null.
        if (buyPromotion != other.buyPromotion) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from specialistId without a null fallback because the constructor types it as a
        // non-null String. Each later step is result = 31 * result + fieldHash, with 0 for a null
        // field. Example: with specialistId "a" and everything else null, the start value is 97,
        // which is then multiplied by 31 for each of the 32 remaining steps, wrapping on Int
        // overflow.
        var result = specialistId.hashCode()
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

    // Uses the same labels as SpecialistModel's toString, including id for specialistId and
    // purchasedPromotionModels for the string list. Output from the two classes therefore lines up
    // field for field apart from the class name prefix, while buyPromotion entries print here as
    // bare strings.
    override fun toString(): String {
        return "SpecialistTaskModel(" +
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
