/*
 * Abstract node with a fixed owner, scope and origin plus a mutable index; subclasses answer plain
 * and create-on-miss lookups, swaps and size, and reset returns the index to zero.
 */
package org.a.forward;

/**
 * A node: its owner, scope and origin, an index, and the lookups that it answers.
 */
abstract class BaseNode {

    final Object owner;
    final Object scope;
    final Object origin;
    /**
     * Not final, and changed only through setIndex or reset; ForwarderTest expects setIndex on a
     * Forwarder to reach its delegate's index.
     */
    int index;

    BaseNode(Object owner, Object scope, Object origin) {
        this.owner = owner;
        this.scope = scope;
        this.origin = origin;
    }

    /** Returns what the node keeps under key, or null. */
    abstract Object fetch(Key key);

    /** Returns the node kept under key, made in context when there is none. */
    abstract Result fetchIn(Context context, Key key);

    /** Resets the index. */
    void reset() {
        this.index = 0;
    }

    void setIndex(int index) {
        this.index = index;
    }

    /** Swaps what key0 and key1 hold when key0 holds object. */
    abstract boolean swap(Object object, Key key0, Key key1);

    /** Returns how many keys hold something. */
    abstract int size();
}
