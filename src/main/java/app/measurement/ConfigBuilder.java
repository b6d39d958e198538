/*
 * Builder for ConfigMessage; MessageBuilder does the work, starting from the message's shared
 * default instance.
 */
package app.measurement;

public final class ConfigBuilder extends MessageBuilder<ConfigMessage, ConfigBuilder> {

    public ConfigBuilder(com.google.android.gms.internal.measurement.b_2 registry) {
        super(ConfigMessage.defaultInstance());
    }
}
