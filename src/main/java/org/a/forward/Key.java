package org.a.forward;

/** A key under which a node keeps something. */
final class Key {
}
