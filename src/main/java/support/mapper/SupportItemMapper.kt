package support.mapper

import app.question.QuestionListEntity
import app.question.dto.QuestionListDto
import app.result2.Mapper
import util.CollectionMapperUtils

/**
 * Maps each item with MessageEntityMapper.
 */
class SupportItemMapper(private val mapper: MessageEntityMapper) : Mapper<QuestionListDto, QuestionListEntity> {
    override fun map(item: QuestionListDto): QuestionListEntity {
        return QuestionListEntity(
            items = CollectionMapperUtils.mapCollection(item.items,mapper),
            count = item.itemsInTotal
        )
    }

}
