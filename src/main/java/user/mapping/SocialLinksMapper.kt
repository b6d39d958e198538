package user.mapping

import app.entity.SocialLinksEntity
import app.result2.Converter
import app.result2.Mapper
import user2.SocialLinksModel

/**
 * Converts social links in both directions: null links become empty strings going to the domain,
 * and come back as those strings.
 */
class SocialLinksMapper: Mapper<SocialLinksModel, SocialLinksEntity>, Converter<SocialLinksEntity, SocialLinksModel> {

    override fun map(item: SocialLinksModel): SocialLinksEntity {
        return toDomain(item)
    }

    fun toDomain(item: SocialLinksModel): SocialLinksEntity {
        return SocialLinksEntity(
            facebook = item.facebook ?: "",
            instagram = item.instagram ?: ""
        )
    }

    override fun convert(item: SocialLinksEntity): SocialLinksModel {
        return SocialLinksModel(
            item.facebook,
            item.instagram
        )
    }
}
