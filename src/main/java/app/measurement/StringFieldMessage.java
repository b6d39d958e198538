/*
 * Lite message with a name, a mode code, an enabled flag and a repeated string list, with presence
 * bits kept in bitField. Defaults are an empty name, an empty list, mode 0 and false. Its
 * dynamicMethod follows the same numbered protocol as ConfigMessage, with StringFieldBuilder as
 * the builder and NonZeroCheck in the layout.
 */
package app.measurement;

import java.util.List;

import mapping.NumberCodes;

public final class StringFieldMessage extends LiteMessage<StringFieldMessage, StringFieldBuilder> implements HasDefaultInstance {

    private static final StringFieldMessage DEFAULT_INSTANCE = new StringFieldMessage();
    /**
     * Bit 1 marks enabled, bit 2 mode and bit 4 name, as read by the has methods.
     */
    private int bitField;
    private String name;
    private int mode;
    private boolean enabled;
    private RepeatedList<String> values;

    static {
        LiteMessage.registerDefaultInstance(StringFieldMessage.class, DEFAULT_INSTANCE);
    }

    public StringFieldMessage() {
        name = "";
        values = (RepeatedList<String>) (RepeatedList) RepeatedArrayList.EMPTY;
    }

    public static StringFieldMessage defaultInstance() {
        return StringFieldMessage.DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as defaultInstance.
     */
    public static StringFieldMessage getInstance() {
        return StringFieldMessage.DEFAULT_INSTANCE;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final int getMode() {
        // A code of 0 from NumberCodes is reported as 1, so this never returns 0.
        int i = NumberCodes.fromNumber(mode);
        return i == 0 ? 1 : i;
    }

    public final String getName() {
        return name;
    }

    public final List<String> getValuesList() {
        // Returns the stored list itself, not a copy.
        return values;
    }

    public final boolean hasEnabled() {
        return (bitField & 1) != 0;
    }

    public final boolean hasMode() {
        return (bitField & 2) != 0;
    }

    public final boolean hasName() {
        return (bitField & 4) != 0;
    }
    
    @Override
    public final Object dynamicMethod(int i, Object arg, Object arg2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageLayout(StringFieldMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", NonZeroCheck.INSTANCE, "", "", ""});
            case 3:
                return new StringFieldMessage();
            case 4:
                return new StringFieldBuilder(0);
            case 5:
                return StringFieldMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int valuesCount() {
        return values.size();
    }
}
