package dao;

import androidx.work.e0_2;

import java.util.List;

/**
 * Work specs by id: their state, and the ids registered under a unique name or carrying a tag.
 */
public interface WorkSpecAccess {
    e0_2 getState(String id);

    void setState(e0_2 state, String id);

    List<String> getIdsForName(String name);

    List<String> getIdsForTag(String tag);
}
