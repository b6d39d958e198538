/*
 * Validates passwords with one regex that the whole value must match.
 */
package app.validation8

import contract.ValueValidator
import java.util.regex.Pattern

class PasswordValidator : ValueValidator<String> {

    override fun isValid(value: String): Boolean {
        // The lookaheads need a digit, a lowercase Latin or Cyrillic letter, and eight or more
        // characters in total; the pattern is compiled again on every call.
        val pattern = Pattern.compile(
            "^(?=.*?([A-Z]|[А-Я]|" +
                "[a-zA-Z0-9ğüşöçİĞÜŞÖÇ]))" +
                "(?=.*?([a-z]|[а-я]))(?=.*?" +
                "[0-9]).{8,}$"
        )
        val matcher = pattern.matcher(value)
        return matcher.matches()
    }
}
