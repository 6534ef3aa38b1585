package util.map;

import java.util.Iterator;

public final class ForwardListIterator implements Iterator, NodeRemovalListener {

    private ListNode current;

    /**
     * True before the first next call, or after the current node was removed while it had no
     * predecessor.
     */
    private boolean atStart;

    final LinkedNodeList list;

    ForwardListIterator(LinkedNodeList linkedNodeList) {
        this.list = linkedNodeList;
        this.atStart = true;
    }

    @Override // util.map.NodeRemovalListener
    public final void onNodeRemoved(ListNode listNode) {
        ListNode listNode2 = this.current;
        if (listNode == listNode2) {
            // Backing up to prev works because removal notifies before unlinking; the next call
            // then lands on the removed node's successor.
            ListNode listNode3 = listNode2.prev;
            this.current = listNode3;
            // With no predecessor, the next call restarts from head, which by then is the removed
            // node's successor.
            this.atStart = listNode3 == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.atStart) {
            return this.list.head != null;
        }
        ListNode listNode = this.current;
        return (listNode == null || listNode.next == null) ? false : true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.atStart) {
            this.atStart = false;
            this.current = this.list.head;
        } else {
            ListNode listNode = this.current;
            this.current = listNode != null ? listNode.next : null;
        }
        return this.current;
    }
}
