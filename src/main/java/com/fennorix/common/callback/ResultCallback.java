/*
 * The billing tests expect hashcode and param back exactly as they were given to doCharge.
 */
package com.fennorix.common.callback;

/** Receives the result of a request, with the hashcode and param that came with it. */
public interface ResultCallback {
	void onResult(int result, int hashcode, Object param);
}
