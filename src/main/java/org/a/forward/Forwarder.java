/*
 * A node that copies owner, scope and origin from a given node but hands lookups, size, index
 * setting and swaps to the node that Result.delegateOf returns for it.
 */
package org.a.forward;

/**
 * 前进类。
 * <p>
 * 此类将自身的 {@code BaseNode} 方法委托给另一个节点。
 */
final class Forwarder extends BaseNode {

    /**
     * Set once in the constructor; fetch, fetchIn, setIndex, swap and size act only on it.
     */
    final BaseNode delegate;

    Forwarder(BaseNode cause) {
        super(cause.owner, cause.scope, cause.origin);
        this.delegate = Result.delegateOf(cause);
    }

    @Override
    final Object fetch(Key key) {
        return this.delegate.fetch(key);
    }

    @Override
    final Result fetchIn(Context context, Key key) {
        return this.delegate.fetchIn(context, key);
    }


    @Override
    final void reset() {
        // Resets this node's inherited state first, then the delegate's.
        super.reset();

        this.delegate.reset();
    }


    // 将索引委托给被委托之对象。
    @Override
    final void setIndex(int index) {
        this.delegate.setIndex(index);
    }

    @Override
    final boolean swap(Object object, Key key0, Key key1) {
        // 委托键值交换。
        return this.delegate.swap(object, key0, key1);
    }

    @Override
    final int size() {
        return this.delegate.size();
    }
}
