/*
 * Number check that passes a value only when NumberCodes maps it to a non-zero code.
 */
package app.measurement;

import mapping.NumberCodes;

public final class NonZeroCheck implements NumberCheck {

    public static final NumberCheck INSTANCE = new NonZeroCheck();

    @Override
    public final boolean test(int i) {
        return NumberCodes.fromNumber(i) != 0;
    }
}
