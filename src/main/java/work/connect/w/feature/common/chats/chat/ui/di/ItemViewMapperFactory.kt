/*
 * Builds ItemViewMapper around a ContactInfoMapper resolved from the scope, which is the type
 * ContactInfoMapperFactory constructs without dependencies.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.ContactInfoMapper
import app.profile3.ItemViewMapper

// Для ItemViewMapper (ContactInfoMapper)
internal object ItemViewMapperFactory : Function2<Scope, ParametersHolder, ItemViewMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ItemViewMapper {
        return ItemViewMapper(
            mapper = scope.get<ContactInfoMapper>()
        )
    }
}
