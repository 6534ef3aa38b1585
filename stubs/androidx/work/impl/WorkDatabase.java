// Stand-in for WorkManager's Room database, held in memory: work specs (id, state, unique name,
// tags, whether handed to the schedulers) and the dependencies between them, behind the access
// interfaces the cancel runnables use. Transactions are one thread's at a time; one ended without
// being marked successful rolls back the states and scheduled marks it changed.
package androidx.work.impl;

import androidx.work.e0_2;

import dao.DependencyAccess;
import dao.WorkSpecAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class WorkDatabase implements WorkSpecAccess, DependencyAccess {
    private final ReentrantLock lock = new ReentrantLock();
    // Insertion order is the order work was enqueued.
    private final Map<String, e0_2> states = new LinkedHashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Set<String>> tags = new HashMap<>();
    // Each entry is {work id, id of the work it waits for}.
    private final List<String[]> dependencies = new ArrayList<>();
    private final Set<String> scheduled = new HashSet<>();

    private Map<String, e0_2> savedStates;
    private Set<String> savedScheduled;
    private boolean successful;

    // Inserts a work spec (name may be null); only tests fill the database, nothing in the app
    // enqueues work.
    public void insertWorkSpec(String id, e0_2 state, String name, String... workTags) {
        lock.lock();
        try {
            states.put(id, state);
            if (name != null) {
                names.put(id, name);
            }
            tags.put(id, new HashSet<>(List.of(workTags)));
        } finally {
            lock.unlock();
        }
    }

    public void insertDependency(String workSpecId, String prerequisiteId) {
        lock.lock();
        try {
            dependencies.add(new String[] {workSpecId, prerequisiteId});
        } finally {
            lock.unlock();
        }
    }

    // Begins a transaction.
    public void c() {
        lock.lock();
        if (lock.getHoldCount() == 1) {
            savedStates = new LinkedHashMap<>(states);
            savedScheduled = new HashSet<>(scheduled);
            successful = false;
        }
    }

    // Marks the transaction successful.
    public void n() {
        successful = true;
    }

    // Ends the transaction, rolling it back unless it was marked successful.
    public void g() {
        try {
            if (lock.getHoldCount() == 1 && !successful) {
                states.clear();
                states.putAll(savedStates);
                scheduled.clear();
                scheduled.addAll(savedScheduled);
            }
        } finally {
            lock.unlock();
        }
    }

    public WorkSpecAccess u() {
        return this;
    }

    public DependencyAccess o() {
        return this;
    }

    @Override
    public e0_2 getState(String id) {
        lock.lock();
        try {
            return states.get(id);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setState(e0_2 state, String id) {
        lock.lock();
        try {
            if (states.containsKey(id)) {
                states.put(id, state);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<String> getIdsForName(String name) {
        lock.lock();
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (String id : states.keySet()) {
                if (name.equals(names.get(id))) {
                    ids.add(id);
                }
            }
            return ids;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<String> getIdsForTag(String tag) {
        lock.lock();
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (String id : states.keySet()) {
                if (tags.get(id).contains(tag)) {
                    ids.add(id);
                }
            }
            return ids;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<String> getDependentIds(String id) {
        lock.lock();
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (String[] dependency : dependencies) {
                if (dependency[1].equals(id)) {
                    ids.add(dependency[0]);
                }
            }
            return ids;
        } finally {
            lock.unlock();
        }
    }

    // Enqueued work not yet handed to the schedulers, oldest first, at most limit of them.
    List<String> getEligibleForScheduling(int limit) {
        lock.lock();
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (Map.Entry<String, e0_2> entry : states.entrySet()) {
                if (ids.size() < limit && entry.getValue() == e0_2.ENQUEUED && !scheduled.contains(entry.getKey())) {
                    ids.add(entry.getKey());
                }
            }
            return ids;
        } finally {
            lock.unlock();
        }
    }

    void markScheduled(String id) {
        lock.lock();
        try {
            scheduled.add(id);
        } finally {
            lock.unlock();
        }
    }
}
