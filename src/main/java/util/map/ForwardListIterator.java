/*
 * Iterates a LinkedNodeList from a position before the head, following the next link at each step
 * instead of fixing its bounds in advance. As a removal listener, it moves back to the predecessor
 * when its current node is removed, or to the before-head state if there is none, so the next call
 * resumes after the gap.
 */
package util.map;

import java.util.Iterator;

public final class ForwardListIterator implements Iterator, NodeRemovalListener {

    private ListNode current;

    private boolean atStart;

    final LinkedNodeList list;

    ForwardListIterator(LinkedNodeList list) {
        this.list = list;
        this.atStart = true;
    }

    @Override // util.map.NodeRemovalListener
    public final void onNodeRemoved(ListNode removed) {
        ListNode current = this.current;
        if (removed == current) {
            // LinkedNodeList.remove calls this before unlinking, so prev is still the removed
            // node's predecessor.
            ListNode previous = current.prev;
            this.current = previous;
            this.atStart = previous == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.atStart) {
            return this.list.head != null;
        }
        ListNode current = this.current;
        return (current == null || current.next == null) ? false : true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.atStart) {
            this.atStart = false;
            this.current = this.list.head;
        } else {
            ListNode current = this.current;
            // Past the end, this returns null instead of throwing; hasNext is the guard.
            this.current = current != null ? current.next : null;
        }
        return this.current;
    }
}
