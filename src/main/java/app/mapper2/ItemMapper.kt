package app.mapper2

import app.result2.Converter
import app.result2.Mapper
import app.translation.TranslatableTitle
import profile.ProfileDetails

/**
 * Maps in both directions between TranslatableTitle and ProfileDetails, copying english, russian
 * and turkish field for field; a round trip returns equal values.
 */
class ItemMapper : Mapper<TranslatableTitle, ProfileDetails>,
    Converter<ProfileDetails, TranslatableTitle> {
    /**
     * Delegates to toDto so map and toDto always give the same result.
     */
    override fun map(from: TranslatableTitle): ProfileDetails {
        return toDto( from)
    }

    fun toModel(item: ProfileDetails): TranslatableTitle {
        return TranslatableTitle(
            english = item.english,
            russian = item.russian,
            turkish = item.turkish
        )
    }

    /**
     * Delegates to toModel so convert and toModel always give the same result.
     */
    override fun convert(from: ProfileDetails): TranslatableTitle {

        return toModel(from)
    }

    fun toDto(item: TranslatableTitle): ProfileDetails {
        return ProfileDetails(
            english = item.english,
            turkish = item.turkish,
            russian = item.russian
        )
    }
}
