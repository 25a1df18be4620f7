/*
 * Contract a node type implements so TreeParser can link parents to children.
 */
package cn.bramevo.mes2.util.tree;

import java.util.List;

public interface TreeEntity<E>{
    String getTreeItemId();
    String getTreeItemParentId();
    void setTreeItemChildren(List<E> list);
}
