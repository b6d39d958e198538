/*
 * Koin module that binds the specialist's wallet and payment interfaces to their default
 * implementations. Every binding is a factory, so each injection builds a new instance.
 * Constructor arguments come from get(), so their definitions must be loaded elsewhere in the Koin
 * graph or resolution fails when injected.
 */
package work.connect.w.feature.role.specialist.payment.ui.di

import onboarding.OnboardingDetailSource
import onboarding.OnboardingStepSubmitter
import org.koin.dsl.module
import work.connect.w.feature.common.payment.domain.repository.CreateIyzicoAccountRepository
import work.connect.w.feature.common.payment.domain.repository.PayoutFundsRepository
import app.validation3.CodeRangeValidator
import app.payment.mapper2.BalanceAfterCreatingMapper
import work.connect.w.feature.common.payment.data.repository.DefaultCreateIyzicoAccountRepository
import work.connect.w.feature.common.payment.data.repository.DefaultPayoutFundsRepository
import work.connect.w.feature.common.payment.domain.usecase.DefaultCreateIyzicoAccountUseCase
import work.connect.w.feature.common.payment.domain.usecase.DefaultPayoutFundsUseCase

val specialistWalletDataModule = module {
    factory<PayoutFundsRepository> { DefaultPayoutFundsRepository(get()) }
    // Asking Koin for OnboardingDetailSource yields a DefaultPayoutFundsUseCase, built on the
    // repository bound above.
    factory<OnboardingDetailSource> { DefaultPayoutFundsUseCase(get()) }
    factory<CodeRangeValidator> { CodeRangeValidator() }
    factory<BalanceAfterCreatingMapper> { BalanceAfterCreatingMapper() }
    // Each of the three get() calls resolves by the type of its matching constructor parameter.
    factory<CreateIyzicoAccountRepository> {
        DefaultCreateIyzicoAccountRepository(
            get(),
            get(),
            get()
        )
    }
    factory<OnboardingStepSubmitter> {
        DefaultCreateIyzicoAccountUseCase(
            get()
        )
    }
}
