/*
 * Creates a ScheduleListMapper. Its single constructor argument is resolved from the Scope by the
 * parameter's type, and the parameters holder is not used.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import y40.ScheduleListMapper

internal object CommonDordeRaDataModule7 : Lambda<ScheduleListMapper>(2), Function2<Scope, ParametersHolder, ScheduleListMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): ScheduleListMapper = ScheduleListMapper(factory.get())
}
