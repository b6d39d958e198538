/*
 * Maps a question-list model to an entity, converting each item through the injected
 * MessageEntityMapper via mapList and copying itemsInTotal as given.
 */
package support.mapper

import app.question.QuestionListEntity
import app.support4.QuestionListModel as QuestionListDto
import app.result2.Mapper
import mapping.mapList

class SupportItemMapper(private val mapper: MessageEntityMapper) : Mapper<QuestionListDto, QuestionListEntity> {
    override fun map(item: QuestionListDto): QuestionListEntity {
        return QuestionListEntity(
            items = item.items.mapList(mapper),
            itemsInTotal = item.itemsInTotal
        )
    }

}
