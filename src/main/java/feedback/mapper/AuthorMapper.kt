/*
 * Turns a ReporterEntity into a Reporter, joining first and last name with a single space and
 * choosing the avatar image source.
 */
package feedback.mapper

import app.result2.Mapper
import app.specialist.model.ReporterEntity
import support.model.Reporter
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO

//Reporter
class AuthorMapper() : Mapper<ReporterEntity, Reporter> {
    override fun map(from: ReporterEntity) = from.let {
            Reporter(
                id = from.id,
                fullName = from.firstName + " " + from.lastName,
                city = from.city,
                birthday = from.birthday,
                avatar = if(from.avatar.isBlank()){
                    // Blank covers empty and whitespace-only strings, so an avatar of "  " also
                    // gets the placeholder.
                    ImageVO.Resource(R.drawable.avatar_placeholder)
                }else{
                    ImageVO.Url(from.avatar)
                }
            )
    }
}
