/*
 * LinkedNodeList that keeps nodes in a HashMap by key, so findNode and contains are map lookups.
 * remove unlinks the node through the parent class first, then drops its map entry.
 */
package util.map;

import java.util.HashMap;

public final class IndexedList extends LinkedNodeList {

    private HashMap nodes = new HashMap();

    @Override
    public final Object remove(Object obj) {
        Object removed = super.remove(obj);
        this.nodes.remove(obj);
        return removed;
    }

    @Override
    protected final ListNode findNode(Object obj) {
        return (ListNode) this.nodes.get(obj);
    }

    public final boolean contains(Object obj) {
        return this.nodes.containsKey(obj);
    }
}
