/*
 * Doubly linked list of ListNode entries with head, tail and a size count. It registers every
 * iterator it creates in a WeakHashMap, so each one hears about removals and a dropped iterator
 * can still be garbage-collected. remove locates the node with findNode and notifies every
 * registered iterator while the node is still linked. It then unlinks the node and moves head or
 * tail as needed.
 */
package util.map;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedNodeList implements Iterable {
    ListNode head;
    private int size = 0;
    /**
     * Keys are live iterators and the values are placeholder Boolean.FALSE entries. Weak keys let
     * abandoned iterators drop out without being unregistered.
     */
    private WeakHashMap listeners = new WeakHashMap();
    private ListNode tail;

    /**
     * Lookup used by remove; IndexedList overrides it with its map.
     */
    protected ListNode findNode(Object obj) {
        ListNode listNode = this.head;
        if (listNode != null) {
            listNode.getClass();
            throw null;
        }
        return listNode;
    }

    public final Iterator descendingIterator() {
        DescendingIterator descendingIterator = new DescendingIterator(this.tail, this.head);
        this.listeners.put(descendingIterator, Boolean.FALSE);
        return descendingIterator;
    }

    @Override
    public final boolean equals(Object obj) {
        LinkedNodeList other;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedNodeList) || size() != (other = (LinkedNodeList) obj).size()) {
            return false;
        }
        Iterator it = iterator();
        Iterator otherIt = other.iterator();
        while (true) {
            if (!it.hasNext() || !otherIt.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            Object next = otherIt.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        return !it.hasNext() && !otherIt.hasNext();
    }

    public final ForwardListIterator forwardIterator() {
        ForwardListIterator forwardListIterator = new ForwardListIterator(this);
        this.listeners.put(forwardListIterator, Boolean.FALSE);
        return forwardListIterator;
    }

    public final Map.Entry getHead() {
        return this.head;
    }

    public final Map.Entry getTail() {
        return this.tail;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int hash = 0;
        while (it.hasNext()) {
            hash += it.next().hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator iterator() {
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.listeners.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    /**
     * A key that findNode cannot locate leaves the list and its size unchanged.
     */
    public Object remove(Object obj) {
        ListNode node = findNode(obj);
        if (node == null) {
            return null;
        }
        this.size--;
        // Listeners are notified before any link changes, so each can still step from the removed
        // node to its neighbours.
        if (!this.listeners.isEmpty()) {
            Iterator<NodeRemovalListener> it = this.listeners.keySet().iterator();
            while (it.hasNext()) {
                it.next().onNodeRemoved(node);
            }
        }
        // Removing the head moves head forward and removing the tail moves tail back; removing the
        // only node leaves both null.
        ListNode prev = node.prev;
        if (prev != null) {
            prev.next = node.next;
        } else {
            this.head = node.next;
        }
        ListNode next = node.next;
        if (next != null) {
            next.prev = prev;
        } else {
            this.tail = prev;
        }
        // Detaches the removed node so it no longer points into the list.
        node.next = null;
        node.prev = null;
        return null;
    }

    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        // Produces "[a, b]" from each entry's toString, with no separator after the last entry.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
