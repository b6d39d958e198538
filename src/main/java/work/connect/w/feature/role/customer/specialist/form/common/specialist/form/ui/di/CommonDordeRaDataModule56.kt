/*
 * Builds a WorkingHourMapper, resolving its day mapper and form config mapper from the Scope by
 * the types their named parameters declare. The parameters holder is ignored.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import app.mapper3.WorkingHourMapper
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDordeRaDataModule56 : Lambda<WorkingHourMapper>(2), Function2<Scope, ParametersHolder, WorkingHourMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): WorkingHourMapper = WorkingHourMapper(dayMapper = factory.get(), formConfigMapper = factory.get())
}
