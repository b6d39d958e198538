/*
 * Holds one promotion: plain name and description alongside their translations, prices per period,
 * and counts of activated accounts, rate and purchases.
 */
package promotion

import app.locale.mapper.TranslatableText
import pricing.PeriodPrice
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.role.specialist.promotion.common.ui.data.PromotionType

/**
 * Every field is required; none has a default.
 */
public data class Promotion(
    val id: String,
    val name: String,
    val description: String,
    val nameTranslations: TranslatableText,
    val descriptionTranslations: TranslatableText,
    val extendedDescriptionTranslations: TranslatableText,
    val price: Int,
    val image: String,
    val imageUrl: ImageVO,
    val type: PromotionType,
    val periodPricesList: List<PeriodPrice>,
    val activatedAccounts: Int,
    val rate: Int,
    val bought: Int,
    val backgroundImage: Int,
)
