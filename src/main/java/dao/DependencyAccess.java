package dao;

import java.util.List;

/**
 * Dependencies between work specs.
 */
public interface DependencyAccess {
    // Ids of the work that waits for the given work.
    List<String> getDependentIds(String id);
}
