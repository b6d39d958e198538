/*
 * Returns a new PhoneMapper through its no-argument constructor. Neither the Scope nor the
 * parameters holder is consulted, so this definition has no dependencies of its own.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import app.phone.PhoneMapper

internal object CommonDordeRaDataModule48 : Lambda<PhoneMapper>(2), Function2<Scope, ParametersHolder, PhoneMapper> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): PhoneMapper = PhoneMapper()
}
