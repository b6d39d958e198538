/*
 * Wraps another SubmitRepository so that each successful submit also stores its session: the call
 * goes to oauthRepository, and the returned session is saved through userInfoUpdater before it is
 * handed back.
 */
package work.connect.w.feature.common.auth.enter.user.info.data.repository.oauth.registration

import app.entity.UserSessionEntity
import profile.Attachment
import profile.ProfileData
import app.submit.SubmitRepository
import session.UserSessionStorage

abstract class EnterUserInfoCombinedForOAuthRepository(
    private val oauthRepository: SubmitRepository,
    private val userInfoUpdater: UserSessionStorage
) : SubmitRepository {

    override suspend fun submit(
        profileData: ProfileData,
        code: String,
        password: String,
        attachment: Attachment
    ): UserSessionEntity {
        return run {
            // If this call throws, setUserSession is skipped, so no session is stored and the
            // exception reaches the caller.
            val userInfo = oauthRepository.submit(profileData, code, password, attachment)

            // The session is stored before it is returned, so a caller that reads
            // UserSessionStorage after submit sees it.
            userInfoUpdater.setUserSession(userInfo)
            userInfo
        }
    }
}
