/*
 * Node that owns a map from Key to child Result: fetchIn creates children on demand with this node
 * as their origin, swap moves or exchanges them between keys, and reset drops them all.
 */
package org.a.forward;

import java.util.HashMap;
import java.util.Map;

/**
 * The node that a lookup results in: it keeps the nodes made under its keys.
 */
final class Result extends BaseNode {

    /**
     * Key defines no equals or hashCode, so two keys match only when they are the same object.
     */
    private final Map<Key, Result> kept = new HashMap<>();

    Result(Object owner, Object scope, Object origin) {
        super(owner, scope, origin);
    }

    /** Returns the node that answers for node: a forwarder's delegate, else node itself. */
    static BaseNode delegateOf(BaseNode node) {
        // Only one level is unwrapped: a Forwarder whose delegate is itself a Forwarder gives that
        // inner Forwarder.
        return node instanceof Forwarder ? ((Forwarder) node).delegate : node;
    }

    @Override
    Object fetch(Key key) {
        return this.kept.get(key);
    }

    @Override
    Result fetchIn(Context context, Key key) {
        // A repeated key returns the same child; a new child shares this owner, takes context as
        // its scope and this node as its origin.
        return this.kept.computeIfAbsent(key, k -> new Result(this.owner, context, this));
    }

    @Override
    void reset() {
        super.reset();
        this.kept.clear();
    }

    @Override
    boolean swap(Object object, Key key0, Key key1) {
        Result held = this.kept.get(key0);
        if (held == null || held != object) {
            return false;
        }
        // Example: with a→x and b empty, put returns null and a is removed, leaving b→x; with a→x
        // and b→y, the result is a→y, b→x; with key0 equal to key1 the map is left unchanged and
        // true is returned.
        Result other = this.kept.put(key1, held);
        if (other == null) {
            this.kept.remove(key0);
        } else {
            this.kept.put(key0, other);
        }
        return true;
    }

    @Override
    int size() {
        return this.kept.size();
    }
}
