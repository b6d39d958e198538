/*
 * Converts a blog model into a blog entity. The category, title, text and creator go to the
 * injected mappers, and the creation timestamp is parsed here. Each nested field that is null is
 * first replaced by a default-constructed model, so the delegates never receive null.
 */
package blog.mapping

import app.blog.entity.BlogEntity
import app.category.CategoryModel
import app.result2.Mapper
import app.translation.map.TranslatableTitleDtoMapper
import blog.BlogCreatorModel
import blog.BlogModel
import translation3.AllCategoriesDataSource
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import translation2.TranslatableModel
import java.util.Date

internal class BlogMapper(
    private val translatableModelMapper: TranslatableTitleDtoMapper,
    private val categoryModelToEntityMapper: AllCategoriesDataSource,
    private val blogCreatorModelMapper: BlogCreatorMapper
) : Mapper<BlogModel, BlogEntity> {

    override fun map(item: BlogModel): BlogEntity {
        return BlogEntity(
            id = item.id.orEmpty(),
            category = categoryModelToEntityMapper.convert(item.category ?: CategoryModel()),
            image = item.image.orEmpty(),
            title = translatableModelMapper.toTitleModel(item.title ?: TranslatableModel()),
            text = translatableModelMapper.toTitleModel(item.text ?: TranslatableModel()),
            createdAt = item.createdAt.orEmpty().convertToDate(),
            readTime = item.readTime.orEmpty(),
            creator = blogCreatorModelMapper.map(item.creator ?: BlogCreatorModel()),
            webLink = item.webLink.orEmpty()
        )
    }

    // Falls back to the current date when the value can't be parsed.
    private fun String.convertToDate(): Date {
        return try {
            // The quoted 'Z' is matched as literal text, not read as a zone, so withZone supplies
            // GMT; without it ZonedDateTime.FROM could not build a result and every value would
            // take the fallback.
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(ZoneId.of("GMT"))
                .parse(this, ZonedDateTime.FROM)
                .withZoneSameInstant(ZoneId.of("GMT"))
                .toInstant()
                .let { Date(it.toEpochMilli()) }
        } catch (exception: Exception) {
            // Any exception from parsing, such as text that does not match the pattern, becomes
            // null here so the elvis operator takes over.
            null
        } ?: Date()
    }
}
