/*
 * Single-method contract: implementers answer isValid with a boolean.
 */
package app.measurement;

public interface Checkable {

    boolean isValid();
}
