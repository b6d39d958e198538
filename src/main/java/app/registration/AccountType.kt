package app.registration

/**
 * The kind of account the sign-up form is filled for; Unknown until the guest data decides it.
 */
sealed class AccountType {
    /**
     * Each case is a singleton object, so compare with == or is.
     */
    object Unknown : AccountType()
    object Individual : AccountType()
    object Company : AccountType()
}
