package work.connect.w.data.store.user;

import com.google.protobuf.Internal;

/**
 * Protobuf enum. UNRECOGNIZED stands for wire numbers this code does not know and has no number of
 * its own.
 */
public enum GenderLocal implements Internal.EnumLite {
    /**
     * MALE = 0;
     */
    MALE(0),
    /**
     * FEMALE = 1;
     */
    FEMALE(1),
    /**
     * NOT_INDICATED = 2;
     */
    NOT_INDICATED(2),
    UNRECOGNIZED(-1);

    /**
     * MALE = 0;
     */
    public static final int MALE_VALUE = 0;
    /**
     * FEMALE = 1;
     */
    public static final int FEMALE_VALUE = 1;
    /**
     * NOT_INDICATED = 2;
     */
    public static final int NOT_INDICATED_VALUE = 2;

    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            // The -1 on UNRECOGNIZED is only a placeholder, so asking for its number is an error
            // rather than a value to write.
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static GenderLocal valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static GenderLocal forNumber(int value) {
        switch (value) {
            case 0:
                return MALE;
            case 1:
                return FEMALE;
            case 2:
                return NOT_INDICATED;
            default:
                // Unknown numbers, including -1, yield null and never UNRECOGNIZED, so callers
                // must handle null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<GenderLocal>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            GenderLocal> internalValueMap =
            new Internal.EnumLiteMap<GenderLocal>() {
                public GenderLocal findValueByNumber(int number) {
                    return GenderLocal.forNumber(number);
                }
            };

    public static Internal.EnumVerifier internalGetVerifier() {
        return GenderLocalVerifier.INSTANCE;
    }

    public static final class GenderLocalVerifier implements
            Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new GenderLocalVerifier();

        @Override
        public boolean isInRange(int number) {
            // A number is in range only if forNumber maps it: 0 to 2 pass, while 3 or -1 fail.
            return GenderLocal.forNumber(number) != null;
        }
    }

    private final int value;

    private GenderLocal(int value) {
        this.value = value;
    }
}
