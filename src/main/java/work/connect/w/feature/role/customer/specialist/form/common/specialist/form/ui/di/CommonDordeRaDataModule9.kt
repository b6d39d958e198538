/*
 * Builds a y40.ScheduleEntityMapper. Its two constructor arguments are each resolved from the
 * Scope by the type of the parameter they fill, and the parameters holder is ignored.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDordeRaDataModule9 : Lambda<y40.ScheduleEntityMapper>(2), Function2<Scope, ParametersHolder, y40.ScheduleEntityMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): y40.ScheduleEntityMapper = y40.ScheduleEntityMapper(factory.get(), factory.get())
}
