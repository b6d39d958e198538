/*
 * Koin module that binds OnboardingStepSource to DefaultUpdateStripeBalanceUseCase.
 */
package work.connect.w.feature.common.customer.payment.ui.di

import onboarding.OnboardingStepSource
import org.koin.dsl.module
import work.connect.w.feature.common.payment.domain.usecase.DefaultUpdateStripeBalanceUseCase

val customerWalletDataModule = module {
    // factory builds a new instance on each request, and get() resolves its single constructor
    // argument from Koin.
    factory<OnboardingStepSource> { DefaultUpdateStripeBalanceUseCase(get()) }
}
