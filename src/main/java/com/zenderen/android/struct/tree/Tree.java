/*
 * Holds one root node and routes nodes into it. A level-0 node becomes the root or is combined
 * into it. Any other node goes down through the root's attach2Sub, or, while there is no root,
 * builds its own parent chain up to one. addNodes inserts a whole list and then sorts the tree
 * once.
 */
package com.zenderen.android.struct.tree;

import java.util.List;

public class Tree<T> {

    private ITreeNode<T> rootNode;

    public void addNode(ITreeNode<T> node) {
        //只接受树中所规定的结点层级
        if (node == null) {
            return;
        }
        //level为0，为根节点，特殊处理
        if (node.level() == TimeLineData.LEVEL_TIME - TimeLineData.LEVEL_TIME) {
            if (this.rootNode == null) {
                this.rootNode = node;//赋值为root节点（其实tree本身这时候并没有结点）
            } else {
                // Roots are compared by token, so a root with a different token cannot join this
                // tree.
                if (!this.rootNode.equals(node)) {
                    throw new IllegalStateException("one tree cannot have two different root node");
                }
                // Only the direct children of the new root are merged in.
                this.rootNode.combine(node);//相同的根节点，进行内部结构合并（组合）
            }
        } else {
            //外部首先得构造出level为0的root节点，随后其子树，再随之进行构造
            if (this.rootNode == null) {
                // The node creates a parent that already contains it, and the recursion climbs
                // level by level until a level-0 node appears and becomes the root. For example,
                // level 3 creates level 2, which creates level 1, which creates level 0.
                this.addNode(node.createVirtualFatherAndAttach());//递归添加自动父节点
            } else {
                this.rootNode.attach2Sub(node);
            }
        }
    }

    /**
     * 插入一连串节点构成的树，直接进行迭代插入，最后排序
     *
     * @param sonNodeList
     * @param <I>
     */
    public <I extends ITreeNode<T>> void addNodes(List<I> sonNodeList) {
        for (I newSonNode : sonNodeList) {
            this.addNode(newSonNode);
        }
        //对整棵树排序
        if (this.rootNode != null) {
            // Sorting after all insertions means the tree is ordered once rather than once per
            // node.
            this.rootNode.order();
        }
    }

    //统计这棵树的结点个数
    public int getCountExceptRoot() {
        //不包含根节点
        return this.rootNode.countAllSub();
    }

    @Override
    public String toString() {
        return rootNode.toString();
    }
}
