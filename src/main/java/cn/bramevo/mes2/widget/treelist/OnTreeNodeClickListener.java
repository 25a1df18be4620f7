/*
 * Callback that receives a tree node and its position when the node is clicked.
 */
package cn.bramevo.mes2.widget.treelist;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
