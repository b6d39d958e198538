/*
 * Creates a FormConfigMapper with no arguments. The Scope and parameters holder are unused, so the
 * mapper's construction depends on nothing else.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import um.FormConfigMapper

internal object CommonDordeRaDataModule55 : Lambda<FormConfigMapper>(2), Function2<Scope, ParametersHolder, FormConfigMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): FormConfigMapper = FormConfigMapper()
}
