/*
 * Turns a district into a titled item, replacing a missing name with an empty string and
 * converting its translations through the injected mapper.
 */
package mapper.title

import app.location.DistrictModel
import app.result2.Mapper
import app.translation.map.TranslatableTitleEntityMapper
import app.district.SourceItemWithText

class TitleMapper(
    private val titleMapper: TranslatableTitleEntityMapper
) : Mapper<DistrictModel, SourceItemWithText> {

    override fun map(state: DistrictModel): SourceItemWithText {
        return SourceItemWithText(
            name = state.name.orEmpty(),
            nameTranslations = titleMapper.map(state.districtTranslations)
        )
    }
}
