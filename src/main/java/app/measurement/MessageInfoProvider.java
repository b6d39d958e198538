/*
 * Checks whether a class is supported and returns its MessageLayout.
 */
package app.measurement;

public interface MessageInfoProvider {

    boolean isSupported(Class<?> clazz);

    MessageLayout messageInfoFor(Class<?> clazz);
}
