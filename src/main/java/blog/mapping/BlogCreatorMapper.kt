/*
 * Converts a blog creator model into its entity, turning a missing first or last name into an
 * empty string.
 */
package blog.mapping

import app.blog.entity.BlogCreatorEntity
import app.result2.Mapper
import blog.BlogCreatorModel

class BlogCreatorMapper : Mapper<BlogCreatorModel, BlogCreatorEntity> {

    override fun map(item: BlogCreatorModel): BlogCreatorEntity {
        return BlogCreatorEntity(
            firstName = item.firstName.orEmpty(),
            lastName = item.lastName.orEmpty()
        )
    }
}
