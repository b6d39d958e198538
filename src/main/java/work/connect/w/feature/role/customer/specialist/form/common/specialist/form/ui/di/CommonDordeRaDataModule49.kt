/*
 * Produces a SimpleItemMapper with no constructor arguments. The Scope and parameters holder are
 * both ignored, so this factory never fails on dependency resolution.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import app.mapper4.SimpleItemMapper

internal object CommonDordeRaDataModule49 : Lambda<SimpleItemMapper>(2), Function2<Scope, ParametersHolder, SimpleItemMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): SimpleItemMapper = SimpleItemMapper()
}
