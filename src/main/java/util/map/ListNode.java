/*
 * Map.Entry node carrying the links for LinkedNodeList. Entries are read-only: setValue always
 * throws UnsupportedOperationException.
 */
package util.map;

import java.util.Map;

final class ListNode implements Map.Entry {
    /**
     * next points toward the tail and prev toward the head; each is null at its end of the list
     * and both are null after removal.
     */
    ListNode next;
    ListNode prev;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ListNode)) {
            return false;
        }
        ((ListNode) obj).getClass();
        throw null;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return null;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return null + "=" + null;
    }
}
