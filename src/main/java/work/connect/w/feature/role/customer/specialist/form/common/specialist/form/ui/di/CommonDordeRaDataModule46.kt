/*
 * Creates a ComplaintListMapper, pulling its one constructor argument from the Scope by inferred
 * type. The parameters holder plays no part in construction.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import complaint.mapper.ComplaintListMapper
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDordeRaDataModule46 : Lambda<ComplaintListMapper>(2), Function2<Scope, ParametersHolder, ComplaintListMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): ComplaintListMapper = ComplaintListMapper(factory.get())
}
