/*
 * Builds a PhoneMapperWrapper for Koin around the PhoneMapper that the calling scope resolves.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.phone.PhoneMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import phonemapping.PhoneMapperWrapper

internal object PhoneMapperWrapperFactory : Function2<Scope, ParametersHolder, PhoneMapperWrapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneMapperWrapper {
        // Builds a new wrapper on each call and ignores the parameters holder.
        return PhoneMapperWrapper(
            mapper = scope.get<PhoneMapper>()
        )
    }
}
