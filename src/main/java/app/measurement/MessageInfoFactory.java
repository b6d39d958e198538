/*
 * Supplies message layouts for lite messages. A class that is not a LiteMessage subclass is
 * rejected; otherwise its registered default instance answers operation 3 with its MessageLayout.
 */
package app.measurement;

public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return LiteMessage.class.isAssignableFrom(clazz);
    }
    
    @Override
    public final MessageLayout messageInfoFor(Class<?> clazz) {
        if (!LiteMessage.class.isAssignableFrom(clazz)) {
            String name = clazz.getName();
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name): new String("Unsupported message type: "));
        }
        try {
            return (MessageLayout) LiteMessage.defaultInstanceOf(clazz.asSubclass(LiteMessage.class)).dynamicMethod(3, null, null);
        } catch (Exception e) {
            String name2 = clazz.getName();
            // Any failure, including a wrong return type from operation 3, is wrapped together
            // with the class name.
            throw new RuntimeException(name2.length() != 0 ? "Unable to get message info for ".concat(name2): new String("Unable to get message info for "), e);
        }
    }
}
