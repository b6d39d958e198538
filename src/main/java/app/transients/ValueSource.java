package app.transients;

import values.NodeValue;

/**
 * Something that's got a value, provider of a value
 */
public interface ValueSource {

    NodeValue getValue();

}
