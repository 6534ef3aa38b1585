package util.map;

/**
 * Mirror of AscendingIterator: forward means prev, so iteration runs tail to head.
 */
final class DescendingIterator extends NodeIterator {
    DescendingIterator(ListNode listNode, ListNode listNode2) {
        super(listNode, listNode2);
    }

    @Override // util.map.NodeIterator
    final ListNode stepBack(ListNode listNode) {
        return listNode.next;
    }

    @Override // util.map.NodeIterator
    final ListNode stepForward(ListNode listNode) {
        return listNode.prev;
    }
}
