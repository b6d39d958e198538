/*
 * Maps a list of FeedbackInfoModel to FeedbackInfoEntity one item at a time through
 * ItemViewMapper, keeping both order and size.
 */
package app.profile3

import app.result2.Mapper
import app.specialist.model.FeedbackInfoEntity
import model.FeedbackInfoModel

class FeedbackListMapper(
    private val mapper: ItemViewMapper
) : Mapper<List<FeedbackInfoModel>, List<FeedbackInfoEntity>> {
    override fun map(item: List<FeedbackInfoModel>): List<FeedbackInfoEntity> {
        return item.map(mapper::map)
    }
}
