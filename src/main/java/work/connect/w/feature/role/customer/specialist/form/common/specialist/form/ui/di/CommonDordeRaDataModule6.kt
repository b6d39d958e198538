/*
 * Returns a new SlotMapper through its no-argument constructor. The Scope and parameters holder
 * are both left untouched.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import zm.SlotMapper

internal object CommonDordeRaDataModule6 : Lambda<SlotMapper>(2), Function2<Scope, ParametersHolder, SlotMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): SlotMapper = SlotMapper()
}
