/*
 * Three boolean state queries: frozen, initialized and valid.
 */
package app.measurement;

public interface StateChecks {

    boolean isFrozen();

    boolean isInitialized();

    boolean isValid();
}
