/*
 * A Koin factory function that builds a ScheduleItemMapper. It resolves both constructor arguments
 * from the given Scope, each by the type its parameter expects, and it never reads the parameters
 * holder.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import app.mapper4.ScheduleItemMapper

internal object CommonDordeRaDataModule43 : Lambda<ScheduleItemMapper>(2), Function2<Scope, ParametersHolder, ScheduleItemMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): ScheduleItemMapper = ScheduleItemMapper(factory.get(), factory.get())
}
