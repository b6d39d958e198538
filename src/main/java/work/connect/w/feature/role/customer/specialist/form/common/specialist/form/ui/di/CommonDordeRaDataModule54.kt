/*
 * Creates a DayMapper through its no-argument constructor. Nothing is resolved from the Scope, and
 * the parameters holder is ignored.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import common.day.mapper.DayMapper
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDordeRaDataModule54 : Lambda<DayMapper>(2), Function2<Scope, ParametersHolder, DayMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): DayMapper = DayMapper()
}
