/*
 * Maps a flat question model, whose chat id object is always present, into a question entity,
 * matching MessageDtoMapper field for field except that nothing is unwrapped with !!.
 */
package support.mapper

import app.question.ChatIdEntity
import app.question.QuestionEntity
import app.support4.QuestionModel as QuestionDto
import app.result2.Mapper
import java.text.ParseException
import java.text.SimpleDateFormat
import work.connect.w.common.support.list.data.model.SupportMessageCategoryModel
import work.connect.w.common.support.list.domain.entity.SupportMessageCategoryEntity

class MessageEntityMapper() : Mapper<QuestionDto, QuestionEntity> {
    override fun map(item: QuestionDto): QuestionEntity {
        return QuestionEntity(
            active = item.active,
            chatId = ChatIdEntity(
                id = item.chatId.id ?: "",
                questionId = item.chatId.questionId ?: ""
            ),
            category = when (item.category) {
                null -> SupportMessageCategoryEntity.Unrecognized
                SupportMessageCategoryModel.General -> SupportMessageCategoryEntity.General
                SupportMessageCategoryModel.Marketing -> SupportMessageCategoryEntity.Marketing
                SupportMessageCategoryModel.Promotion -> SupportMessageCategoryEntity.Promotion
                SupportMessageCategoryModel.Payment -> SupportMessageCategoryEntity.Payment
            },
            createdBy = item.createdBy,
            createdAt = item.createdAt?.takeIf { it.isNotEmpty() }?.let {
                try {
                    // A new SimpleDateFormat for each value keeps its mutable parse state
                    // unshared; parsing uses the default time zone and ignores text after the
                    // seconds.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it)
                } catch (ex: ParseException) {
                    null
                }
            },
            updatedAt = item.updatedAt?.takeIf { it.isNotEmpty() }?.let {
                try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it)
                } catch (ex: ParseException) {
                    null
                }
            },
            description = item.description,
            title = item.title,
            id = item.id,
        )
    }

}
