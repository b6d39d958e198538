/*
 * Registers the payment feature's dependencies in a Koin module: repositories, mappers,
 * validators, use cases, a feature-flag source and onboarding checkers. Every definition is a
 * factory, so each injection or get() call builds a new instance and no object here is shared.
 * Definitions typed as factory<Interface> bind an implementation under that interface only, so
 * consumers must request the interface type rather than the implementing class. Constructor
 * arguments are looked up by type when an instance is requested, not when the module is declared.
 * Koin therefore fails at that moment if no loaded module provides a needed type.
 */
package work.connect.w.feature.common.payment.ui.di

import app.user.store.UserStore as UserDataStorage
import profile.FlagSource
import work.connect.w.feature.common.payment.domain.repository.CreateStripeAccountRepository
import work.connect.w.feature.common.payment.domain.repository.GetStripeBalanceRepository
import work.connect.w.feature.common.payment.domain.repository.GetStripeTransactionsRepository
import work.connect.w.feature.common.payment.domain.repository.IyzicoOnboardingRepository
import work.connect.w.feature.common.payment.domain.repository.ReserveFundsForOrderRepository
import work.connect.w.feature.common.payment.domain.repository.StripeOnboardingRepository
import work.connect.w.feature.common.payment.domain.repository.UpdateStripeBalanceRepository
import app.payment.mapper2.BalanceAmountMapper as BalanceModelMapper
import app.payment.mapper2.TransactionTypeMapper as TransactionFormatter
import app.payment.mapper2.TransactionModelMapper
import onboarding.OnboardingStatusSource as CreateStripeAccountUseCase
import onboarding.OnboardingInfoSource as GetStripeBalanceUseCase
import onboarding.OnboardingOptionsSource as GetStripeTransactionsUseCase
import onboarding.IyzicoOnboardingChecker
import onboarding.OnboardingChecker
import onboarding.OnboardingStatusChecker
import onboarding.OnboardingFormSubmitter as ReserveFundsForOrderUseCase
import onboarding.StripeOnboardingChecker
import org.koin.dsl.module
import mapper.BalanceEntityMapper
import mapper.TransactionsEntityListMapper
import validation.GsmNumberValidator
import validation.IbanValidator
import validation.IdentityNumberValidator
import work.connect.w.feature.common.payment.data.repository.DefaultCreateStripeAccountRepository
import work.connect.w.feature.common.payment.data.repository.DefaultGetStripeBalanceRepository
import work.connect.w.feature.common.payment.data.repository.DefaultGetStripeTransactionsRepository
import work.connect.w.feature.common.payment.data.repository.DefaultIyzicoOnboardingRepository
import work.connect.w.feature.common.payment.data.repository.DefaultReserveFundsForOrderRepository
import work.connect.w.feature.common.payment.data.repository.DefaultStripeOnboardingRepository
import work.connect.w.feature.common.payment.data.repository.DefaultUpdateStripeBalanceRepository
import work.connect.w.feature.common.payment.domain.usecase.DefaultCreateStripeAccountUseCase
import work.connect.w.feature.common.payment.domain.usecase.DefaultGetStripeBalanceUseCase
import work.connect.w.feature.common.payment.domain.usecase.DefaultGetStripeTransactionsUseCase
import work.connect.w.feature.common.payment.domain.usecase.DefaultReserveFundsForOrderUseCase
import work.connect.w.data.store.feature_config.domain.usecase.DefaultPaymentsFeatureUseCase

val commonPaymentDataModule = module {
    // Repository Implementations
    factory<GetStripeBalanceRepository> { DefaultGetStripeBalanceRepository(get(), get()) }
    // Each get() takes its type from the matching constructor parameter, so changing an
    // implementation's constructor changes what Koin must be able to supply.
    factory<GetStripeTransactionsRepository> { DefaultGetStripeTransactionsRepository(get(), get()) }
    factory<UpdateStripeBalanceRepository> { DefaultUpdateStripeBalanceRepository(get()) }
    factory<ReserveFundsForOrderRepository> { DefaultReserveFundsForOrderRepository(get()) }
    factory<CreateStripeAccountRepository> { DefaultCreateStripeAccountRepository(get()) }
    factory<StripeOnboardingRepository> { DefaultStripeOnboardingRepository(get()) }
    factory<IyzicoOnboardingRepository> { DefaultIyzicoOnboardingRepository(get()) }

    // Mappers
    factory<BalanceModelMapper> { BalanceModelMapper() }

    // The argument is resolved at request time, so it may depend on definitions declared further
    // down in this module, such as the mappers below.
    factory<TransactionModelMapper> { TransactionModelMapper(get()) }

    // With no explicit type argument, this binding is registered only under its own class, unlike
    // the interface bindings above.
    factory { TransactionFormatter() }
    factory { BalanceEntityMapper() }
    factory { TransactionsEntityListMapper() }

    // Validators
    factory { IdentityNumberValidator() }
    // Like every definition here, each validator consumer receives its own instance rather than a
    // shared one.
    factory { IbanValidator() }
    factory { GsmNumberValidator() }

    // Use Case Implementations
    factory<GetStripeBalanceUseCase> { DefaultGetStripeBalanceUseCase(get()) }
    // Each use case receives one repository-like dependency resolved by parameter type, which in
    // turn triggers a fresh repository factory from above.
    factory<GetStripeTransactionsUseCase> { DefaultGetStripeTransactionsUseCase(get()) }
    factory<CreateStripeAccountUseCase> { DefaultCreateStripeAccountUseCase(get()) }
    factory<ReserveFundsForOrderUseCase> { DefaultReserveFundsForOrderUseCase(get()) }

    // Feature Flag Use Cases
    factory<FlagSource> { DefaultPaymentsFeatureUseCase(get<UserDataStorage>()) }

    // Onboarding Checkers
    factory<OnboardingStatusChecker> { StripeOnboardingChecker(get()) }
    // The two checkers are bound under different types, OnboardingStatusChecker and
    // OnboardingChecker, so they do not clash, and the requested type decides which implementation
    // is returned.
    factory<OnboardingChecker> { IyzicoOnboardingChecker(get()) }
}
