package util.map;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Doubly linked list with a size count; live iterators are held weakly and told about each
 * removal.
 */
public class LinkedNodeList implements Iterable {
    ListNode head;
    private int size = 0;
    /**
     * Weak keys let abandoned iterators be collected; the Boolean values are only FALSE
     * placeholders.
     */
    private WeakHashMap listeners = new WeakHashMap();
    private ListNode tail;

    protected ListNode findNode(Object obj) {
        ListNode listNode = this.head;
        if (listNode != null) {
            listNode.getClass();
            throw null;
        }
        return listNode;
    }

    public final Iterator descendingIterator() {
        ListNode listNode = this.tail;
        // For a descending walk, tail is the first bound and head the last.
        DescendingIterator descendingIterator = new DescendingIterator(listNode, this.head);
        // Registered so that remove() can adjust this iterator's bounds.
        this.listeners.put(descendingIterator, Boolean.FALSE);
        return descendingIterator;
    }

    @Override
    public final boolean equals(Object obj) {
        LinkedNodeList linkedNodeList;
        if (obj == this) {
            return true;
        }
        // Different sizes settle inequality without walking either list.
        if (!(obj instanceof LinkedNodeList) || size() != (linkedNodeList = (LinkedNodeList) obj).size()) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = linkedNodeList.iterator();
        while (true) {
            // iterator() is final and returns an AscendingIterator, so these casts hold.
            if (!((NodeIterator) it).hasNext() || !((NodeIterator) it2).hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            Object next = it2.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        // Equal only if both walks ended together.
        return !((NodeIterator) it).hasNext() && !((NodeIterator) it2).hasNext();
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
        int i2 = 0;
        while (((NodeIterator) it).hasNext()) {
            // Order-independent sum of entry hashes; int overflow wraps.
            i2 += ((Map.Entry) it.next()).hashCode();
        }
        return i2;
    }

    @Override
    public final Iterator iterator() {
        ListNode listNode = this.head;
        ListNode listNode2 = this.tail;
        AscendingIterator ascendingIterator = new AscendingIterator(listNode, listNode2);
        this.listeners.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    public Object remove(Object obj) {
        ListNode findNode = findNode(obj);
        if (findNode == null) {
            return null;
        }
        // Listeners are notified before unlinking, while the node's prev and next still point into
        // the list; iterators rely on this to step past it.
        this.size--;
        if (!this.listeners.isEmpty()) {
            Iterator<NodeRemovalListener> it = this.listeners.keySet().iterator();
            while (it.hasNext()) {
                it.next().onNodeRemoved(findNode);
            }
        }
        // A missing prev or next means the node was head or tail, so that end pointer moves
        // instead.
        ListNode listNode = findNode.prev;
        if (listNode != null) {
            listNode.next = findNode.next;
        } else {
            this.head = findNode.next;
        }
        ListNode listNode2 = findNode.next;
        if (listNode2 != null) {
            listNode2.prev = listNode;
        } else {
            this.tail = listNode;
        }
        // Clearing the links detaches the node so that a holder cannot walk back into the list.
        findNode.next = null;
        findNode.prev = null;
        findNode.getClass();
        return null;
    }

    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (((NodeIterator) it).hasNext()) {
            sb.append(((Map.Entry) it.next()).toString());
            // The separator goes only between elements, e.g. two entries give "[a, b]".
            if (((NodeIterator) it).hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
