/*
 * Maps a list of feedback entities to FeedbackInfo by passing the list and the injected
 * FeedbackEntityMapper to mapList.
 */
package feedback.mapper

import app.result2.Mapper
import app.specialist.model.FeedbackInfoEntity
import mapping.mapList
import support.model.FeedbackInfo

class FeedbackListMapper(private val mapper: FeedbackEntityMapper) : Mapper<List<FeedbackInfoEntity>, List<FeedbackInfo>> {
    override fun map(from: List<FeedbackInfoEntity>) = from.let {
        from.mapList(mapper)
    }
}
