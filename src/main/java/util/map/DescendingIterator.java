/*
 * Walks nodes from tail to head by swapping the link directions: a forward step follows prev and a
 * backward step follows next.
 */
package util.map;

final class DescendingIterator extends NodeIterator {
    DescendingIterator(ListNode first, ListNode last) {
        super(first, last);
    }

    @Override // util.map.NodeIterator
    final ListNode stepBack(ListNode node) {
        return node.next;
    }

    @Override // util.map.NodeIterator
    final ListNode stepForward(ListNode node) {
        return node.prev;
    }
}
