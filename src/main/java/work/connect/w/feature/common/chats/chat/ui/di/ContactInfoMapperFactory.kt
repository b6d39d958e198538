/*
 * Builds a ContactInfoMapper with no dependencies; ItemViewMapperFactory resolves this type from
 * the scope and passes it in as its mapper.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.ContactInfoMapper

// Для ContactInfoMapper (нет параметров)
internal object ContactInfoMapperFactory : Function2<Scope, ParametersHolder, ContactInfoMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactInfoMapper {
        return ContactInfoMapper()
    }
}
