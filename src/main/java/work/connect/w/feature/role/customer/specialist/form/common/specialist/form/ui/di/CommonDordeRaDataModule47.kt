/*
 * Creates a TranslatableItemMapper. Its only constructor argument comes from the Scope, resolved
 * by the parameter's type, and the parameters holder is left unused.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import complaint.mapper.TranslatableItemMapper
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDordeRaDataModule47 : Lambda<TranslatableItemMapper>(2), Function2<Scope, ParametersHolder, TranslatableItemMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): TranslatableItemMapper = TranslatableItemMapper(factory.get())
}
