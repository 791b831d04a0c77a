package org.a.forward;

/** The scope in which a lookup makes its node. */
final class Context {
}
