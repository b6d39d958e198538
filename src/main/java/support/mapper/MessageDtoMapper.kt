/*
 * Turns a question-with-chat model into a question entity: fields come from the nested question,
 * the chat id from the optional chat, and timestamp strings become Date values or null.
 */
package support.mapper

import app.question.ChatIdEntity
import app.question.QuestionEntity
import app.support4.QuestionWithChatModel as QuestionWithChatDto
import app.result2.Mapper
import java.text.ParseException
import java.text.SimpleDateFormat
import work.connect.w.common.support.list.data.model.SupportMessageCategoryModel
import work.connect.w.common.support.list.domain.entity.SupportMessageCategoryEntity

class MessageDtoMapper : Mapper<QuestionWithChatDto, QuestionEntity> {
    override fun map(item: QuestionWithChatDto): QuestionEntity {
        // Throws NullPointerException when the model has no question; nothing below handles that
        // case.
        val question = item.question!!
        return QuestionEntity(
            active = question.active,
            category = when (question.category) {
                // A null model category maps to Unrecognized, and each other constant maps to its
                // namesake.
                null -> SupportMessageCategoryEntity.Unrecognized
                SupportMessageCategoryModel.General -> SupportMessageCategoryEntity.General
                SupportMessageCategoryModel.Marketing -> SupportMessageCategoryEntity.Marketing
                SupportMessageCategoryModel.Promotion -> SupportMessageCategoryEntity.Promotion
                SupportMessageCategoryModel.Payment -> SupportMessageCategoryEntity.Payment
            },
            description = question.description,
            title = question.title,
            createdAt = question.createdAt?.takeIf { it.isNotEmpty() }?.let {
                try {
                    // Parsed in the default time zone; text after the seconds, such as fractional
                    // digits or a zone suffix, is ignored by parse.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it)
                } catch (ex: ParseException) {
                    null
                }
            },
            updatedAt = question.updatedAt?.takeIf { it.isNotEmpty() }?.let {
                try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it)
                } catch (ex: ParseException) {
                    null
                }
            },
            createdBy = question.createdBy,
            id = question.id,
            chatId = ChatIdEntity(
                id = item.chat?.id ?: "",
                questionId = item.chat?.questionId ?: ""
            )
        )
    }

}
