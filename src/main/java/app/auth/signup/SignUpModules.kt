/*
 * Groups the sign-up data and UI modules with the city-selection data module into one list.
 */
package app.auth.signup

object SignUpModules {
    val modules = listOf(
        work.connect.w.feature.common.auth.signup.di.signUpDataModule,
        work.connect.w.feature.common.auth.signup.di.signUpUiModule,
        work.connect.w.feature.common.auth.select_city.di.selectCityDataModule,
    )
}
