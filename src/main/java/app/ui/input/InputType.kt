/*
 * Wraps an integer input code with value equality, so equal codes compare and hash alike.
 */
package app.ui.input

class InputType(val value: Int){
    override fun equals(other: Any?) = (other is InputType)
            && value == other.value
    override fun hashCode() = value.hashCode()
    /**
     * Only 1 and 2 have names; any other code, such as 0, prints as Error.
     */
    override fun toString(): String = when {
        value == 1 -> "Touch"
        value == 2 -> "Keyboard"
        else -> "Error"
    }
}
