package blog.mapper

import blog.Blog
import app.blog.entity.BlogEntity
import categorymapping.CategoryEntityMapper
import locale.TranslatableTextMapper
import app.result2.Mapper
import java.text.SimpleDateFormat
import org.threeten.bp.format.DateTimeParseException
import uitext.toUiText
import work.connect.w.core.base.data.ImageVO

class BlogEntityMapper(
    private val translatableTitleMapper: TranslatableTextMapper,
    private val categoryEntityMapper: CategoryEntityMapper,
    private val blogCreatorEntityMapper: BlogCreatorEntityMapper,
) : Mapper<BlogEntity, Blog> {

    /**
     * Title and text use the current locale's translation when present, otherwise any available
     * translation.
     */
    override fun map(item: BlogEntity): Blog =
        item.run {
            Blog(
                id = id,
                category = categoryEntityMapper.map(item.category),
                image = ImageVO.Url(image),
                title = translatableTitleMapper.getWithLocalizeCurrentLocaleOrAnyOrNull(title).toUiText(),
                text = translatableTitleMapper.getWithLocalizeCurrentLocaleOrAnyOrNull(text).toUiText(),
                createdAt = try {
                    // The pattern gives the day without a leading zero and the full month name in
                    // the default locale. A new formatter is created per call, so instances are
                    // not shared between threads.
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
