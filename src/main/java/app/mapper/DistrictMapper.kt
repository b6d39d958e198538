package app.mapper

import app.mapper2.ItemMapper
import app.result2.Mapper
import app.district.SourceItemWithText
import app.location.model.District as DistrictItem

/**
 * This mapper maps instances of [SourceItemWithText] to [DistrictItem], enabling the transformation of data from one form to another.
 * It implements the [Mapper] interface, specifying that it maps instances of [SourceItemWithText] to [DistrictItem].
 */
class DistrictMapper(
    private val translatableTitleEntityMapper: ItemMapper
) : Mapper<SourceItemWithText, DistrictItem> {
    /**
     * Maps a [SourceItemWithText] instance to a [DistrictItem].
     *
     * @param from The [SourceItemWithText] instance to be mapped.
     *
     * @return The resulting [DistrictItem] instance.
     */
    override fun map(from: SourceItemWithText): DistrictItem {
        // Only id and the translated details are carried over. The source text is not copied, and
        // there is no reverse conversion for districts.
        return DistrictItem(
            district = from.name,
            nameTranslations = translatableTitleEntityMapper.toDto(from.nameTranslations)
        )
    }
}
