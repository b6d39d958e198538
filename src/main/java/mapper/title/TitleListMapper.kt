/*
 * Maps each district through TitleMapper, keeping order and size; an empty input gives an empty
 * list.
 */
package mapper.title

import app.location.DistrictModel
import app.result2.Mapper
import app.district.SourceItemWithText

class TitleListMapper(
    private val mapper: TitleMapper
) : Mapper<List<DistrictModel>, List<SourceItemWithText>> {
    override fun map(from: List<DistrictModel>) =
        from.map(mapper::map)
}
