/*
 * Converts translatable titles both ways between the entity type and the selection type by copying
 * the en, ru and tr fields one by one. map delegates to toDto and convert delegates to toModel, so
 * the interface methods and the public helpers always give the same results.
 */
package app.mapper2

import app.result2.Converter
import app.result2.Mapper
import app.translation.TranslatableTitleEntity as TranslatableTitle
import app.selection.TranslatableTitle as ProfileDetails

class ItemMapper : Mapper<TranslatableTitle, ProfileDetails>,
    Converter<ProfileDetails, TranslatableTitle> {
    override fun map(from: TranslatableTitle): ProfileDetails {
        return toDto( from)
    }

    fun toModel(item: ProfileDetails): TranslatableTitle {
        return TranslatableTitle(
            en = item.en,
            ru = item.ru,
            tr = item.tr
        )
    }

    override fun convert(from: ProfileDetails): TranslatableTitle {

        return toModel(from)
    }

    fun toDto(item: TranslatableTitle): ProfileDetails {
        return ProfileDetails(
            en = item.en,
            tr = item.tr,
            ru = item.ru
        )
    }
}
