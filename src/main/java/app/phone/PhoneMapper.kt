/*
 * Converts between a nullable TranslatableEntity and TranslatableText by copying the en, tr and ru
 * fields one to one in each direction.
 */
package app.phone

import app.locale.mapper.TranslatableText
import app.result2.Converter
import app.result2.Mapper
import localization.TranslatableEntity

class PhoneMapper : 
    Mapper<TranslatableEntity?, TranslatableText>,
    Converter<TranslatableText, TranslatableEntity> {

    override fun map(item: TranslatableEntity?): TranslatableText = item.toEntity()

    /**
     * A null receiver gives a TranslatableText whose en, tr and ru are all null, instead of
     * failing.
     */
    private fun TranslatableEntity?.toEntity() = this.run {

        TranslatableText(
            en = this?.en,
            tr = this?.tr,
            ru = this?.ru
        )
    }

    override fun convert(item: TranslatableText): TranslatableEntity {

        return item.run {

            TranslatableEntity(
                en = en,
                ru = ru,
                tr = tr
            )
        }
    }
}
