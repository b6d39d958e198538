package app.profile3

import app.result2.Mapper
import app.specialist.model.FeedbackInfoEntity
import model.FeedbackInfoModel
import model.ReporterModel
import util.orZero

class ItemViewMapper(
    private val mapper: ContactInfoMapper
) : Mapper<FeedbackInfoModel, FeedbackInfoEntity> {
    override fun map(item: FeedbackInfoModel): FeedbackInfoEntity {
        // Null fields become empty strings or zero, so the entity never holds nulls; order
        // comes from subcategoryTitle.
        return FeedbackInfoEntity(
            id = item.id.orEmpty(),
            user = item.user.orEmpty(),
            reporter = (item.reporter ?: ReporterModel()).run(mapper::map),
            assessment = item.assessment.orZero(),
            order = item.order.orEmpty(),
            text = item.text.orEmpty(),
            createdAt = item.createdAt.orEmpty(),
            updatedAt = item.updatedAt.orEmpty()
        )
    }
}
