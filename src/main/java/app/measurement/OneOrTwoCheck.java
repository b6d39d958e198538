/*
 * Enum verifier accepting only 1 and 2, so 0 or 3 fails; ConfigMessage's layout uses it.
 */
package app.measurement;

public final class OneOrTwoCheck implements com.google.protobuf.Internal.EnumVerifier {

    public static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new OneOrTwoCheck();

    @Override
    public final boolean isInRange(int i) {
        return i == 1 || i == 2;
    }
}
