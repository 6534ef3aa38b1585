package util.map;

/**
 * Walks head toward tail; removal uses stepBack to pull the end bound inward.
 */
final class AscendingIterator extends NodeIterator {
    AscendingIterator(ListNode listNode, ListNode listNode2) {
        super(listNode, listNode2);
    }

    @Override // util.map.NodeIterator
    final ListNode stepBack(ListNode listNode) {
        return listNode.prev;
    }

    @Override // util.map.NodeIterator
    final ListNode stepForward(ListNode listNode) {
        return listNode.next;
    }
}
