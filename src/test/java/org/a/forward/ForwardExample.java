/*
 * Runnable demonstration: wraps a Result in a Forwarder, calls fetchIn and setIndex through the
 * forwarder, and prints what the wrapped node saw before and after a reset.
 */
package org.a.forward;

/** Wraps a node in a Forwarder and prints what the forwarded calls give. */
final class ForwardExample {

    public static void main(String[] args) {
        Result node = new Result("owner", "scope", "origin");
        Forwarder forwarder = new Forwarder(node);
        Key a = new Key();
        Result found = forwarder.fetchIn(new Context(), a);
        forwarder.setIndex(3);
        // Concatenation evaluates left to right, so size is read before swap moves the child from
        // a to the new key.
        System.out.println(forwarder.owner + ", " + forwarder.scope + ", " + forwarder.origin
                + "; fetchIn kept in node: " + (node.fetch(a) == found) + "; node index " + node.index
                + "; size " + forwarder.size() + "; swap: " + forwarder.swap(found, a, new Key()));
        forwarder.reset();
        System.out.println("reset: index " + forwarder.index + " and " + node.index + "; node size " + node.size());
    }
}
