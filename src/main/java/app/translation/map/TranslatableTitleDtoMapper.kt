/*
 * Converts translatable text between the remote model and the entity for the en, ru and tr
 * strings, applying normalizePlaceholders on the way in and replacePlaceholder on the way out.
 */
package app.translation.map

import app.result2.Converter
import app.result2.Mapper
import format.normalizePlaceholders
import format.replacePlaceholder
import localization.TranslatableEntity
import translation2.TranslatableModel

class TranslatableTitleDtoMapper : Mapper<TranslatableModel, TranslatableEntity>,
    Converter<TranslatableEntity, TranslatableModel> {
    override fun map(item: TranslatableModel): TranslatableEntity = toTitleModel(item)

    /**
     * Accepts a null model: each absent string becomes empty and each present one goes through
     * normalizePlaceholders, which is why map can delegate here.
     */
    fun toTitleModel(model: TranslatableModel?) = TranslatableEntity(
        model?.en?.let(::normalizePlaceholders) ?: "",
        model?.ru?.let(::normalizePlaceholders) ?: "",
        model?.tr?.let(::normalizePlaceholders) ?: ""
    )

    /**
     * Each present string goes through replacePlaceholder with "%s" and "%value", and a null field
     * becomes an empty string.
     */
    override fun convert(from: TranslatableEntity): TranslatableModel = TranslatableModel(
        from.en?.let { replacePlaceholder(it, "%s", "%value") } ?: "",
        from.ru?.let { replacePlaceholder(it, "%s", "%value") } ?: "",
        from.tr?.let { replacePlaceholder(it, "%s", "%value") } ?: ""
    )
}
