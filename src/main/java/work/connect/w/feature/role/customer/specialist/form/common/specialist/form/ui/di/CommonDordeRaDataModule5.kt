/*
 * Builds a ScheduleWithPhoneMapper. Each of its two constructor arguments is resolved from the
 * Scope by the type of the parameter it fills, and the parameters holder goes unread.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import o20.ScheduleWithPhoneMapper
import org.koin.core.scope.Scope

internal object CommonDordeRaDataModule5 : Lambda<ScheduleWithPhoneMapper>(2), Function2<Scope, ParametersHolder, ScheduleWithPhoneMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): ScheduleWithPhoneMapper = ScheduleWithPhoneMapper(factory.get(), factory.get())
}
