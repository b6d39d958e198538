package profilesettings

import app.verification2.VerificationMapper
import formatter.ProfileFormatter
import gender.GenderEntityMapper
import user.mapping.SocialLinksMapper

/**
 * Registered in the common profile data module with the verification, social link, gender and date
 * mappers; nothing in the tree reads a member of it yet.
 */
class ProfileSettingsMapper(
    val verificationMapper: VerificationMapper,
    val socialLinksMapper: SocialLinksMapper,
    val genderMapper: GenderEntityMapper,
    val dateFormatter: ProfileFormatter,
)
