/*
 * Wraps the repository's avatar fetch so callers receive a Result2 instead of an exception.
 */
package work.connect.w.feature.common.avatar.selector.domain.usecase

import app.remote3.RemoteResultSource
import app.result2.Result2
import app.result2.foldResult
import app.session.SessionSource
import avatar3.UserAvatarEntity

internal class DefaultStaticUserAvatarUseCase(
    private val staticUserAvatarRepository: SessionSource
) : RemoteResultSource {

    override suspend fun fetchResult(): Result2<UserAvatarEntity> {
        // runCatching also catches CancellationException, so a cancelled fetch is folded into the
        // result instead of being rethrown.
        return runCatching {
            staticUserAvatarRepository.getUserAvatars()
        }.foldResult()
    }

}
