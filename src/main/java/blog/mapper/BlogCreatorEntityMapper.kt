/*
 * Copies only the first and last name of a blog creator entity into a BlogCreator model.
 */
package blog.mapper

import blog.BlogCreator
import app.blog.entity.BlogCreatorEntity
import app.result2.Mapper

class BlogCreatorEntityMapper : Mapper<BlogCreatorEntity, BlogCreator> {

    override fun map(item: BlogCreatorEntity) =
        with(item) {
            BlogCreator(
                firstName = firstName,
                lastName = lastName
            )
        }
}
