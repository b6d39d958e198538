/*
 * Builds the Blog model from a blog entity. Category, title, text and creator go through the
 * injected mappers. The image string is wrapped as a URL image, and the creation date is turned
 * into display text.
 */
package blog.mapper

import blog.Blog
import app.blog.entity.BlogEntity
import app.phone.PhoneMapper
import categorymapping.CategoryItemMapper
import app.result2.Mapper
import java.text.SimpleDateFormat
import org.threeten.bp.format.DateTimeParseException
import work.connect.w.core.base.data.ImageVO

class BlogEntityMapper(
    private val translatableTitleMapper: PhoneMapper,
    private val categoryEntityMapper: CategoryItemMapper,
    private val blogCreatorEntityMapper: BlogCreatorEntityMapper,
) : Mapper<BlogEntity, Blog> {

    /**
     * Title and text keep all their translations; the screen shows the one of the current
     * locale.
     */
    override fun map(item: BlogEntity): Blog =
        item.run {
            // Title and text share one translatable mapper, while id, read time and web link are
            // copied unchanged.
            Blog(
                id = id,
                category = categoryEntityMapper.map(item.category),
                image = ImageVO.Url(image),
                title = translatableTitleMapper.map(title),
                text = translatableTitleMapper.map(text),
                createdAt = try {
                    // The pattern gives the day without a leading zero, the full month name in the
                    // default locale and a four-digit year.
                    SimpleDateFormat("d MMMM yyyy").format(createdAt)
                } catch (e: DateTimeParseException) {
                    ""
                },
                readTime = readTime,
                creator = blogCreatorEntityMapper.map(creator),
                webLink = webLink
            )
        }
}
