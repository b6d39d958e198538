/*
 * Builds the app.chat.mapper2 ProfileMapper around a GenderEntityMapper from the scope;
 * ParticipantEntityLocalStorageFactory resolves this ProfileMapper.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.mapper2.ProfileMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import gender.GenderEntityMapper

// Для ProfileMapper (GenderEntityMapper)
internal object ProfileMapperFactory : Function2<Scope, ParametersHolder, ProfileMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileMapper {
        return ProfileMapper(
            genderEntityMapper = scope.get<GenderEntityMapper>()
        )
    }
}
