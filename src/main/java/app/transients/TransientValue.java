package app.transients;

import support.HomeScreenScopeHelper;

import nodes.AbstractValueNode;

import values.NodeValue;

/**
 * Value node whose string form marks it as transient.
 */
public class TransientValue extends AbstractValueNode {

    public TransientValue(NodeValue value) {
        super(value, null);
    }

    @Override
    public String toString() {
        return HomeScreenScopeHelper.startBuilder("{Transient} : ").append(getValue()).toString();
    }

}
