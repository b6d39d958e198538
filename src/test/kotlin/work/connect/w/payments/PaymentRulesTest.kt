/*
 * Checks the wallet's mapping and validation classes directly, with no backend or UI involved. It
 * covers the bounds on top-up and payout amounts, the payout-account form's validators and the
 * mapper that prepares that form for sending. It also covers the chain that turns transaction
 * models into history rows, and the onboarding flag. Each test builds its classes, and any
 * collaborators they need, by hand.
 */
package work.connect.w.payments

import app.payment.TransactionModel
import app.payment.mapper2.BalanceAfterCreatingMapper
import app.payment.mapper2.TransactionModelMapper
import app.payment.mapper2.TransactionTypeMapper
import app.payment.model.CreateIyzicoAccountEntity
import app.validation3.CodeRangeValidator
import mapper.TransactionsEntityListMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import payment.WalletsOnboarding
import validation.GsmNumberValidator
import validation.IbanValidator
import validation.IdentityNumberValidator
import work.connect.w.feature.common.payment.data.model.TransactionTypeModel
import work.connect.w.feature.common.payment.ui.data.TransactionType

/** The rules the wallet screens rest on: amounts, the Iyzico form, transactions as the history shows them. */
class PaymentRulesTest {

    @Test
    fun topUpAndPayoutAmountsAreWholeNumbersFrom1To100000() {
        val amount = CodeRangeValidator()
        // The amount is validated as the typed text, so empty, decimal, negative and non-digit
        // strings fail, along with 0 and anything over 100000.
        listOf("1", "250", "100000").forEach { assertTrue(it, amount.isValid(it)) }
        listOf("", "0", "-5", "100001", "12.5", "abc", "1000000").forEach { assertFalse(it, amount.isValid(it)) }
    }

    @Test
    fun iyzicoFormTakesFixedLengthsAndSendsTheIbanWithItsCountry() {
        // The phone number passes with 12 digits and fails with 10, the IBAN passes as 24 digits
        // and fails with a two-letter country prefix typed in, and the identity number needs 11
        // digits, not 10.
        assertTrue(GsmNumberValidator().isValid("905321234567"))
        assertFalse(GsmNumberValidator().isValid("5321234567"))
        assertTrue(IbanValidator().isValid("330006100519786457841326"))
        assertFalse(IbanValidator().isValid("TR330006100519786457841326"))
        assertTrue(IdentityNumberValidator().isValid("12345678901"))
        assertFalse(IdentityNumberValidator().isValid("1234567890"))

        // The mapper adds the TR prefix to the IBAN as the form holds it, and passes the first
        // field (the tax office) and the phone number through unchanged.
        val sent = BalanceAfterCreatingMapper().map(
            CreateIyzicoAccountEntity("Kadikoy", "Anna Smith Ltd", "Moda 1", "905321234567", "330006100519786457841326", "12345678901")
        )
        assertEquals("TR330006100519786457841326", sent.iban)
        assertEquals("Kadikoy", sent.taxOffice)
        assertEquals("905321234567", sent.gsmNumber)
    }

    @Test
    fun transactionsKeepTheirOrderWithLocalDatesAndMissingValuesAsEmpty() {
        // TransactionModelMapper turns models into entities, and TransactionsEntityListMapper then
        // turns those entities into rows.
        val toEntity = TransactionModelMapper(TransactionTypeMapper())
        val entities = listOf(
            TransactionModel(120f, TransactionTypeModel.Transfer, "2024-03-01T10:00:00Z"),
            TransactionModel(null, TransactionTypeModel.Payout, "yesterday"),
            TransactionModel(7.5f, TransactionTypeModel.Payment, null),
        ).map(toEntity::map)
        // The expected text is formatted in the machine's own zone, so the check holds wherever
        // the test runs.
        val local = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
            .format(Instant.parse("2024-03-01T10:00:00Z").atZone(ZoneId.systemDefault()).toLocalDateTime())

        val shown = TransactionsEntityListMapper().map(entities)
        assertEquals(listOf(TransactionType.Transfer, TransactionType.Payout, TransactionType.Payment), shown.map { it.type })
        // Row order follows input order, a null amount shows as 0, and an unparseable or null date
        // shows as an empty string.
        assertEquals(listOf(120f, 0f, 7.5f), shown.map { it.amount })
        assertEquals(listOf(local, "", ""), shown.map { it.date })
    }

    @Test
    fun eitherFinishedWalletCountsAsOnboarded() {
        // With neither flag set the user isn't onboarded; either flag alone is enough.
        assertFalse(WalletsOnboarding().isOnboarded)
        assertTrue(WalletsOnboarding(stripeOnboardingIsFinished = true).isOnboarded)
        assertTrue(WalletsOnboarding(iyzicoOnboardingIsFinished = true).isOnboarded)
    }
}
