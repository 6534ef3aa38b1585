package util.map;

import java.util.Iterator;

/**
 * Iterates from first to last inclusive; both bounds are moved on removal so a removed bound is
 * not returned.
 */
abstract class NodeIterator implements Iterator, NodeRemovalListener {
    ListNode first;
    ListNode last;

    NodeIterator(ListNode listNode, ListNode listNode2) {
        this.last = listNode2;
        this.first = listNode;
    }

    @Override // util.map.NodeRemovalListener
    public final void onNodeRemoved(ListNode listNode) {
        ListNode listNode2 = this.last;
        ListNode listNode3 = null;
        // Removing the only remaining node ends iteration outright.
        if (listNode2 == listNode && listNode == this.first) {
            this.last = null;
            this.first = null;
        }
        ListNode listNode4 = this.last;
        if (listNode4 == listNode) {
            this.last = stepBack(listNode4);
        }
        ListNode listNode5 = this.first;
        if (listNode5 == listNode) {
            // If first was also the last remaining node, or last is already gone, iteration stops;
            // otherwise it advances past the removed node.
            if (listNode5 != this.last && this.last != null) {
                listNode3 = stepForward(listNode5);
            }
            this.first = listNode3;
        }
    }

    abstract ListNode stepBack(ListNode listNode);

    abstract ListNode stepForward(ListNode listNode);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.first != null;
    }

    @Override // java.util.Iterator
    public final Object next() {
        ListNode listNode = this.first;
        ListNode listNode2 = this.last;
        // Reaching last, or a null last, clears first, so hasNext turns false after this element.
        this.first = (listNode == listNode2 || listNode2 == null) ? null : stepForward(listNode);
        return listNode;
    }
}
