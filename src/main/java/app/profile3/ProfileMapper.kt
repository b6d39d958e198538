/*
 * Builds a ServiceWithSpecialistEntity, imported as PromotionItemEntity, from a
 * ServiceWithSpecialistModel. District, dates, category, prices and comment come from the model
 * itself, and the person fields come from its user. Nulls become empty strings, zero or false, and
 * a missing gender becomes GenderEntity.Guest. Titled items go through TitledItemMapper and
 * purchased promotions through PromotionTypeMapper.
 */
package app.profile3

import util.orZero
import app.result2.Mapper
import gender.GenderEntityMapper
import model.ServiceWithSpecialistModel
import service.specialist.ServiceWithSpecialistEntity as PromotionItemEntity
import util.orFalse
import titled.TitledItemMapper
import work.connect.w.core.common_enum.domain.gender.GenderEntity

class ProfileMapper(
    private val genderEntityMapper: GenderEntityMapper,
    private val itemModelMapper: TitledItemMapper,
    private val purchasedPromotionModelMapper: PromotionTypeMapper
) : Mapper<ServiceWithSpecialistModel, PromotionItemEntity> {
    override fun map(item: ServiceWithSpecialistModel): PromotionItemEntity {
        return with(item) {
            // The user must be set: a model with a null user throws NullPointerException here,
            // before any field is mapped.
            val specialist = user!!
            // priceFrom and priceTo pass through unchanged. The clarification is mapped twice,
            // once into services and once into typeOfService.
            PromotionItemEntity(
                userId = specialist.specialistId.orEmpty(),
                district = district.orEmpty(),
                rating = specialist.rating.orZero(),
                city = specialist.city.orEmpty(),
                birthday = specialist.birthday.orEmpty(),
                email = specialist.email.orEmpty(),
                gender = specialist.gender?.run(genderEntityMapper::map) ?: GenderEntity.Guest,
                updatedAt = updatedAt.orEmpty(),
                createdAt = createdAt.orEmpty(),
                avatar = specialist.avatar.orEmpty(),
                firstName = specialist.firstName.orEmpty(),
                lastName = specialist.lastName.orEmpty(),
                category = category?.run(itemModelMapper::map),
                services = listOfNotNull(
                    subcategory?.run(itemModelMapper::map),
                    clarification?.run(itemModelMapper::map)
                ),
                typeOfService = clarification?.run(itemModelMapper::map),
                priceFrom = priceFrom,
                priceTo = priceTo,
                description = comment.orEmpty(),
                isOnline = specialist.online.orFalse(),
                completedOrders = specialist.completedOrders.orZero(),
                feedbackСount = specialist.feedbackCount.orZero(),
                purchasedPromotion = specialist.buyPromotion.orEmpty().map(purchasedPromotionModelMapper::map),
                popular = specialist.popular.orFalse(),
                isFavorite = specialist.favorite.orFalse()
            )
        }
    }
}
