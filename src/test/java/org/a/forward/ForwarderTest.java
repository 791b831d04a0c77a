/*
 * Checks that a Forwarder copies its delegate's owner, scope and origin, unwraps a Forwarder given
 * as its delegate, and sends fetchIn, fetch, swap, setIndex, size and reset to the delegate.
 */
package org.a.forward;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class ForwarderTest {

    @Test
    public void forwarderKeepsItsCauseAndSendsEachCallToTheDelegate() {
        Result delegate = new Result("owner", "scope", "origin");
        Forwarder forwarder = new Forwarder(delegate);
        assertEquals(List.of("owner", "scope", "origin"), List.of(forwarder.owner, forwarder.scope, forwarder.origin));
        assertSame(delegate, new Forwarder(forwarder).delegate);

        Key a = new Key();
        Key b = new Key();
        Result found = forwarder.fetchIn(new Context(), a);
        assertSame(found, delegate.fetch(a));
        assertTrue(forwarder.swap(found, a, b));
        // The first swap moved found from a to b, so a is empty and the second swap fails.
        assertFalse(forwarder.swap(found, a, b));
        assertNull(delegate.fetch(a));
        assertSame(found, forwarder.fetch(b));
        forwarder.setIndex(3);
        assertEquals(3, delegate.index);
        assertEquals(1, forwarder.size());

        forwarder.reset();
        // reset through the forwarder must zero both indexes and empty the delegate's map.
        assertEquals(List.of(0, 0, 0), List.of(forwarder.index, delegate.index, delegate.size()));
    }
}
