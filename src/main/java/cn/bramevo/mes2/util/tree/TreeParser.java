/*
 * Builds a tree from a flat list of TreeEntity items by matching each item's parent id to other
 * items' ids, storing children through setTreeItemChildren. Every level rescans the whole list.
 */
package cn.bramevo.mes2.util.tree;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TreeParser {

    /**
     * Roots are items whose parent id is empty or equals id, which must be non-null. With id "0",
     * items A (parent "0") and B (parent "A") give [A], and A gets [B].
     */
    public static <E extends TreeEntity<E>> List<E> getTreeList(String id, List<E> list) {
        List<E> result = new ArrayList<>();
        for (E entity : list) {
            String pid = entity.getTreeItemParentId();
            if (TextUtils.isEmpty(pid) || id.equals(pid)) {
                result.add(entity);
            }
        }
        for (E entity : result) {
            entity.setTreeItemChildren(getSubList(entity.getTreeItemId(), list));
        }
        return result;
    }

    private static <E extends TreeEntity<E>> List<E> getSubList(String id, List<E> list) {
        List<E> result = new ArrayList<>();
        for (E entity : list) {
            String pid = entity.getTreeItemParentId();
            if (id.equals(pid)) {
                result.add(entity);
            }
        }
        for (E entity : result) {
            entity.setTreeItemChildren(getSubList(entity.getTreeItemId(), list));
        }
        // Leaves get null children, not an empty list.
        return result.size() == 0 ? null : result;
    }
}
