/*
 * Base for iterators that walk from a first bound to a last bound, both inclusive, with the link
 * direction chosen by the subclass. As a removal listener, it moves whichever bound is removed so
 * that iteration skips the unlinked node.
 */
package util.map;

import java.util.Iterator;

abstract class NodeIterator implements Iterator, NodeRemovalListener {
    ListNode first;
    ListNode last;

    NodeIterator(ListNode first, ListNode last) {
        this.last = last;
        this.first = first;
    }

    @Override // util.map.NodeRemovalListener
    public final void onNodeRemoved(ListNode removed) {
        ListNode newFirst = null;
        // A removed node that is both bounds empties the iterator.
        if (this.last == removed && removed == this.first) {
            this.last = null;
            this.first = null;
        }
        ListNode last = this.last;
        // A removed last bound moves one step back, and a removed first bound moves one step
        // forward, or clears if it was also the last.
        if (last == removed) {
            this.last = stepBack(last);
        }
        ListNode first = this.first;
        if (first == removed) {
            if (first != this.last && this.last != null) {
                newFirst = stepForward(first);
            }
            this.first = newFirst;
        }
    }

    abstract ListNode stepBack(ListNode node);

    abstract ListNode stepForward(ListNode node);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.first != null;
    }

    @Override // java.util.Iterator
    public final Object next() {
        ListNode node = this.first;
        ListNode last = this.last;
        // Reaching last, or a null last, ends iteration after returning this node.
        this.first = (node == last || last == null) ? null : stepForward(node);
        return node;
    }
}
