/*
 * Walks nodes from head to tail: a forward step follows next and a backward step follows prev, as
 * NodeIterator needs when its bounds move.
 */
package util.map;

final class AscendingIterator extends NodeIterator {
    AscendingIterator(ListNode first, ListNode last) {
        super(first, last);
    }

    @Override // util.map.NodeIterator
    final ListNode stepBack(ListNode node) {
        return node.prev;
    }

    @Override // util.map.NodeIterator
    final ListNode stepForward(ListNode node) {
        return node.next;
    }
}
