package profile

/**
 * The account type passed along with a registration (AccountTypeMapper maps the form's type to it).
 */
sealed class Attachment {
    /**
     * A sealed class, so a when over the three types can be exhaustive.
     */
    object Personal : Attachment()
    object Business : Attachment()
    object Other : Attachment()
}
