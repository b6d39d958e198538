/*
 * Marks a string source as a ValueValidator of String without adding members of its own.
 */
package app.text

import contract.ValueValidator

interface StringSource : ValueValidator<String> {
}
