/*
 * Describes a promotion through plain and translatable name and description texts, image fields,
 * type and optional period prices.
 */
package promotion2

import localization.TranslatableEntity
import app.price.PeriodPricesListEntity as PeriodPriceList
import work.connect.w.feature.role.specialist.promotion.common.domain.entity.PromotionTypeEntity

data class PromotionEntity(
    val id: String?,
    val name: String?,
    val description: String?,
    val nameTranslations: TranslatableEntity?,
    val descriptionTranslations: TranslatableEntity?,
    val extendedDescriptionTranslations: TranslatableEntity?,
    val price: Int,
    val image: String?,
    val imageUrl: String?,
    val type: PromotionTypeEntity,
    val periodPricesList: PeriodPriceList?,
    val activatedAccounts: Int,
    val rate: Int,
    val bought: Int
)
