package util.map;

/**
 * Told by LinkedNodeList about each node it removes, before the node is unlinked.
 */
interface NodeRemovalListener {
    void onNodeRemoved(ListNode listNode);
}
