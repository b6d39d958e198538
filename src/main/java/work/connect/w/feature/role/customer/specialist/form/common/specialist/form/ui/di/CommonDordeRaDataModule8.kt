/*
 * Produces a y40.ScheduleDayMapper with no arguments, named by its full package path. Scope and
 * parameters holder go unused.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDordeRaDataModule8 : Lambda<y40.ScheduleDayMapper>(2), Function2<Scope, ParametersHolder, y40.ScheduleDayMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): y40.ScheduleDayMapper = y40.ScheduleDayMapper()
}
