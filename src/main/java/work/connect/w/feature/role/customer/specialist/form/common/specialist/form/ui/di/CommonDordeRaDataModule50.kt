/*
 * Returns a new AliasItemMapper with no arguments. The Scope and parameters holder are received
 * only to fit the two-argument factory signature.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import app.mapper4.AliasItemMapper

internal object CommonDordeRaDataModule50 : Lambda<AliasItemMapper>(2), Function2<Scope, ParametersHolder, AliasItemMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): AliasItemMapper = AliasItemMapper()
}
