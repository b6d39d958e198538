/*
 * Lite message with a status field that starts at 1 and a repeated ConfigEntry list that starts
 * empty. Its dynamicMethod answers MessageBuilder and MessageInfoFactory by operation number.
 */
package app.measurement;

public final class ConfigMessage extends LiteMessage<ConfigMessage, ConfigBuilder> implements HasDefaultInstance {

    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int bitField;
    private int status;
    private RepeatedList<ConfigEntry> entries;

    static {
        // DEFAULT_INSTANCE is declared above this block, so it is already built when the
        // registration runs.
        LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage() {
        status = 1;
        entries = (RepeatedList<ConfigEntry>) (RepeatedList) RepeatedArrayList.EMPTY;
    }

    public static ConfigMessage defaultInstance() {
        return ConfigMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object arg, Object arg2) {
        // The switch is shifted by one: operation 1 gives initialized byte 1, 3 the layout, 4 a
        // fresh message, 5 a builder and 6 the default instance; 2 and any other number give null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageLayout(ConfigMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", OneOrTwoCheck.INSTANCE, "", ConfigEntry.class});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigBuilder(null);
            case 5:
                return ConfigMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
