/*
 * Koin definition that assembles a UserProfileMapper from five mappers, each fetched from the
 * scope by its constructor parameter's declared type.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import app.mapper4.UserProfileMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DordeRaDefinition38 :
    Function2<Scope, ParametersHolder, UserProfileMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): UserProfileMapper {
        // The five lookups run top to bottom, and if any has no definition, Koin throws and no
        // mapper is built.
        return UserProfileMapper(
            feedbackListMapper = p1.get(),
            genderEntityMapper = p1.get(),
            verificationMapper = p1.get(),
            subcategoryDetailsItemMapper = p1.get(),
            socialLinksMapper = p1.get()
        )
    }
}
