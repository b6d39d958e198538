/*
 * Turns each UI blog filter choice into the domain filter with the same meaning: all, by
 * popularity or by date.
 */
package blog.mapper

import com.calrebex.connect.w.feature.blog.ui.view.filter.BlogFilter
import com.calrebex.connect.w.feature.blog.domain.entity.BlogFilterEntity
import app.result2.Mapper

class BlogFilterEntityMapper : Mapper<BlogFilter, BlogFilterEntity> {

    /**
     * With no else branch, any new BlogFilter subtype needs a mapping here to compile.
     */
    override fun map(item: BlogFilter): BlogFilterEntity =
        when (item) {
            is BlogFilter.All -> BlogFilterEntity.All
            is BlogFilter.ByPopularity -> BlogFilterEntity.ByPopularity
            is BlogFilter.ByDate -> BlogFilterEntity.ByDate
        }

}
