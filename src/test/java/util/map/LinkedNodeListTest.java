/*
 * Tests IndexedList iteration in ascending, descending and forward order, and checks that
 * iterators stay valid while nodes are removed. fill links ListNode objects by hand. Through
 * reflection it also registers them in the private nodes map and the tail field inherited from
 * LinkedNodeList. An identity map turns nodes back into names, so order can be compared as a
 * string.
 */
package util.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public class LinkedNodeListTest {
    private final IndexedList list = new IndexedList();
    /**
     * Nodes are looked up by identity, so the names never depend on ListNode's equals.
     */
    private final Map<Object, String> keys = new IdentityHashMap<>();

    // The fragment keeps no way to add entries, so the nodes are linked the way remove() reads them.
    @SuppressWarnings("unchecked")
    private void fill(String... names) throws Exception {
        ListNode prev = null;
        for (String name : names) {
            ListNode node = new ListNode();
            keys.put(node, name);
            node.prev = prev;
            // The first node becomes head, and each later node is linked after the previous one in
            // both directions.
            if (prev == null) list.head = node; else prev.next = node;
            prev = node;
            ((HashMap<Object, Object>) field(IndexedList.class, "nodes").get(list)).put(name, node);
        }
        // tail is set last to the final node, so both ends are in place before any iterator is
        // made.
        field(LinkedNodeList.class, "tail").set(list, prev);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private String rest(Iterator<?> it) {
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) sb.append(keys.get(it.next()));
        return sb.toString();
    }

    @Test
    public void iteratesBothWaysAndLiveIteratorsSurviveRemoval() throws Exception {
        fill("a", "b", "c", "d", "e");
        assertEquals("abcde", rest(list.iterator()));
        assertEquals("edcba", rest(list.descendingIterator()));
        assertEquals("abcde", rest(list.forwardIterator()));

        Iterator<?> asc = list.iterator();
        Iterator<?> desc = list.descendingIterator();
        Iterator<?> fwd = list.forwardIterator();
        assertEquals("a", keys.get(asc.next()));
        assertEquals("e", keys.get(desc.next()));
        assertEquals("a", keys.get(fwd.next()));
        // Both ends and a middle node are removed after every iterator has taken one step. Each
        // iterator must still yield b then d, skipping the removed nodes, and an unknown key
        // returns null.
        list.remove("a");
        list.remove("e");
        list.remove("c");
        assertNull(list.remove("zz"));
        assertEquals("bd", rest(asc));
        assertEquals("db", rest(desc));
        assertEquals("bd", rest(fwd));
        assertEquals("bd", rest(list.iterator()));
        assertEquals("db", rest(list.descendingIterator()));
        assertEquals("b", keys.get(list.getHead()));
        assertEquals("d", keys.get(list.getTail()));
        assertFalse(list.contains("c"));
        assertTrue(list.contains("b"));

        // This iterator is parked on d, the last node. Removing d must end the iteration, leave b
        // as both head and tail, and clear d's prev link.
        Iterator<?> last = list.forwardIterator();
        last.next();
        Object d = last.next();
        list.remove("d");
        assertFalse(last.hasNext());
        assertSame(list.getHead(), list.getTail());
        assertNull(((ListNode) d).prev);
    }
}
