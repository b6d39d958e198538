/*
 * Converts a FeedbackInfoEntity into FeedbackInfo, delegating the reporter to the injected
 * AuthorMapper and reformatting createdAt, while every other field passes through unchanged.
 * FeedbackListMapper reuses this mapper for each list element.
 */
package feedback.mapper

import app.result2.Mapper
import app.specialist.model.FeedbackInfoEntity
import mapping.mapItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import support.model.FeedbackInfo
import support.model.Reporter

class FeedbackEntityMapper(private val mapper: AuthorMapper) : Mapper<FeedbackInfoEntity, FeedbackInfo> {
    override fun map(from: FeedbackInfoEntity) = from.let {
        val user = it.user
        val reporter = it.reporter.mapItem(mapper) as Reporter;
        val assessment = it.assessment;
        val comment = it.text;
        val order = it.order;
        val id = it.id;
        val updatedAt = it.updatedAt;
        val createdAt = it.createdAt;

        val russianLocale = Locale("ru")
        // Форматировщик для входной даты (ISO 8601 без смещения)
        val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // Форматировщик для выходной даты в желаемом формате "дд.ММ.гггг"
        val targetFormat = SimpleDateFormat("dd.MM.yyyy", russianLocale)

        // For example, "2023-05-14T09:30:00" becomes "14.05.2023"; a string that fails to parse
        // yields an empty string instead of an exception.
        val formattedDateResult = try {
            // Парсинг входной строки в объект Date
            val date: Date = originalFormat.parse(createdAt)
            // Форматирование объекта Date в нужный формат вывода
            targetFormat.format(date)
        } catch (ignored: Exception) {
                ""
        }

        FeedbackInfo(
            user,
            reporter,
            assessment,
            comment,
            order,
            id,
            formattedDateResult,
            updatedAt
        )
    }
}
