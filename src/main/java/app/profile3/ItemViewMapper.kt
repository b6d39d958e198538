package app.profile3

import app.result2.Mapper
import app.specialist.model.FeedbackInfoEntity
import model.FeedbackInfoModel

class ItemViewMapper(
    private val mapper: ContactInfoMapper
) : Mapper<FeedbackInfoModel, FeedbackInfoEntity> {
    override fun map(item: FeedbackInfoModel): FeedbackInfoEntity {
        // Null fields become empty strings or zero, so the entity never holds nulls; customerName
        // comes from subcategoryTitle.
        return FeedbackInfoEntity(
            reviewId = item.feedbackId.orEmpty(),
            userName = item.userName.orEmpty(),
            reporter = item.reporter.orEmpty().run(mapper::map),
            assessment = item.assessment.orZero(),
            customerName = item.subcategoryTitle.orEmpty(),
            feedback = item.text.orEmpty(),
            createdAt = item.createdAt.orEmpty(),
            updatedAt = item.updatedAt.orEmpty()
        )
    }
}
