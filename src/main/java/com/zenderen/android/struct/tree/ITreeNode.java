package com.zenderen.android.struct.tree;

import java.util.Comparator;
import java.util.List;

/**
 * 树节点
 */
public interface ITreeNode<T> extends Comparable<ITreeNode<T>>{

    /**
     * 节点的标识，比较大小
     * @return
     */
    T getNodeToken();

    /**
     * 代表当前所处于的层级，以便于确定具体将其附加到哪个结点下
     * @return
     */
    int level();

    /**
     * 是否能够附加到某个子树上
     * 根据其值能不能放到当前某个子树上
     * @param node 待添加节点
     */
    boolean canAttachToSub(ITreeNode<T> node);

    /**
     * 将该节点附加到其所在的结点上
     * 那么就会去该结点的子树中寻找是不是有合适的位置，如果有就直接附加上，否则就虚拟这样一个节点
     * @param node
     */
    boolean attach2Sub(ITreeNode<T> node);

    /**
     * 将同类型的结点进行合并，就相当于合并了2个子树一样
     * @param node
     */
    void combine(ITreeNode<T> node);

    /**
     * 创建一个能够被该节点添加子树的虚拟节点，并将其附加到当前节点上
     * 用于在构建树过程中自动选择结点层级插入
     * @return
     */
    ITreeNode<T> createVirtualFatherAndAttach();

    /**
     * 添加一个结点到子树中
     * @param node
     */
    void addSon(ITreeNode<T> node);

    /**
     * 返回结点的所有子树
     * @return
     */
    List<ITreeNode<T>> getSons();

    /**
     * Counts direct children only.
     */
    int getSonCount();

    /**
     * True when there is at least one direct child.
     */
    boolean hasSon();

    /**
     * 对树进行排序
     */
    void order();

    /**
     * 统计该结点下所拥有的结点个数
     * @return
     */
    int countAllSub();

    /**
     * 给结点设置定制的排序规则
     * @param inheritRule
     */
    void setOrderRule(Comparator<ITreeNode<T>> inheritRule);
}
