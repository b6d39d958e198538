/*
 * Maps a nullable translatable model to a title entity, running en, ru and tr through
 * normalizePlaceholders.
 */
package app.translation.map

import app.result2.Mapper
import app.translation.TranslatableTitleEntity as TranslatableTitle
import format.normalizePlaceholders
import translation2.TranslatableModel

class TranslatableTitleEntityMapper : Mapper<TranslatableModel?, TranslatableTitle> {
    /**
     * A null model or a null language string gives an empty string for that field, so no field of
     * the result is null.
     */
    override fun map(item: TranslatableModel?): TranslatableTitle {
        val en = item?.en?.let { normalizePlaceholders(it) } ?: ""
        val ru = item?.ru?.let { normalizePlaceholders(it) } ?: ""
        val tr = item?.tr?.let { normalizePlaceholders(it) } ?: ""
        return TranslatableTitle(en, ru, tr)
    }
}
