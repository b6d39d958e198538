package social

import app.entity.SocialLinksEntity
import app.result2.Mapper
import app.user.model.SocialLinks

/**
 * A user's social links as the screens show them.
 */
class SocialLinksEntityMapper : Mapper<SocialLinksEntity, SocialLinks> {
    /**
     * Only facebook and instagram are carried over; any other links are dropped.
     */
    override fun map(from: SocialLinksEntity): SocialLinks = SocialLinks(
        facebook = from.facebook,
        instagram = from.instagram,
    )
}
