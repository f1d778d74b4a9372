/*
 * An abstract multi-way tree node with a fixed level and a mutable list of children. Subclasses
 * supply getNodeToken, canAttachToSub and createVirtualFatherAndAttach. attach2Sub places a node
 * by walking down the levels. It adds the node directly one level below, otherwise tries each
 * child in turn, otherwise builds the missing intermediate parents. Equality and hashing use only
 * the token, so addSon skips children whose token already exists and combine merges by token.
 * order() sorts every level with the comparator given to setOrderRule.
 */
package com.zenderen.android.struct.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * 继承该类，并重新实现{@link #canAttachToSub(ITreeNode)}
 */
public abstract class Node<T extends Comparable<T>> implements ITreeNode<T> {

    private final int level;

    /**
     * While this stays null, Collections.sort uses natural ordering, which is compareTo on the
     * tokens.
     */
    private Comparator<ITreeNode<T>> orderRule;

    @Override
    public final void setOrderRule(Comparator<ITreeNode<T>> orderRule) {
        this.orderRule = orderRule;
    }

    private final List<ITreeNode<T>> sons;

    public Node(int level) {
        this.level = level;
        sons = new ArrayList<>();
    }

    @Override
    public final int level() {
        return level;
    }

    @Override
    public int countAllSub() {
        // Counts direct children plus all their descendants, without this node. For example, 2
        // children, one of which has 3 children, gives 2 + 3 = 5.
        if (sons.isEmpty()) {
            return 0;
        }

        int count = this.sons.size();
        for (ITreeNode<T> son : this.sons) {
            count += son.countAllSub();
        }
        return count;
    }

    @Override
    public int getSonCount() {
        return sons.size();
    }

    @Override
    public final void addSon(ITreeNode<T> node) {
        // contains() relies on token equality, so a second node with an existing token is not
        // added, and its children are not merged either.
        if (!this.sons.contains(node)) {
            this.sons.add(node);//添加子树
        }
    }

    /**
     * A node at level n takes a node at level n + 1 directly as a child. For example, a level-1
     * node adds a level-2 node straight away. Deeper nodes are passed down through the children.
     */
    @Override
    public boolean attach2Sub(ITreeNode<T> node) {
        // 首先需要判断是否能够附加到该结点下
        if (!this.canAttachToSub(node)) {
            return false;
        }
        //子树level为当前层级的下层则直接添加，否则递归寻找最合适的层级
        if (this.level() + 1 == node.level()) {
            //说明找对层级了
            this.addSon(node);
        } else {
            // 递归寻找合适层级，每个子树都是平级
            for (ITreeNode<T> son : this.sons) {
                // The first child that accepts the node ends the search, so the order of sons
                // decides where an ambiguous node goes.
                if (son.attach2Sub(node)) {//进入第一层级子树寻找第二层级合适位置
                    return true;
                }
            }
            // No child accepted the node, so the node builds a parent one level up that already
            // holds it, and that parent is placed from this node instead. For example, root 0
            // given a level-3 node with no matching child creates a level-2 parent, and the
            // recursive call creates a level-1 one that root adds.
            ITreeNode<T> virtualFather = node.createVirtualFatherAndAttach();  // 创建一个能够接受该节点的虚拟父结点，然后将虚拟父结点附加到当前结点下
            // The created parent must sit exactly one level above the node, or the recursion would
            // never reach an adjacent level.
            if (virtualFather.level() + 1 != node.level()) {
                throw new IllegalStateException("virtual parent level error");
            }
            this.attach2Sub(virtualFather);//虚拟出来的结点level一般肯定比子结点少1
        }
        return true;
    }

    /**
     * Copies only the given node's direct children. Children with tokens already present are
     * skipped by addSon, so their own subtrees are not merged deeper.
     */
    @Override
    public final void combine(ITreeNode<T> node) {
        //将传入结点的子树添加到本结点中
        for (ITreeNode<T> son : node.getSons()) {
            this.addSon(son);
        }
    }

    @Override
    public final void order() {
        if (!this.hasSon()) {
            return;
        }
        // Sorts this node's list in place and then recurses, so every level ends up ordered by the
        // same rule held on each node.
        Collections.sort(sons, orderRule);
        for (ITreeNode<T> son : sons) {
            son.order();
        }
    }

    @Override
    public final List<ITreeNode<T>> getSons() {
        // Returns the live list, so changes a caller makes alter this node's children directly.
        return this.sons;
    }

    @Override
    public boolean hasSon() {
        return sons.size() != 0;
    }

    @Override
    public int hashCode() {
        // The hash uses only the token, to stay consistent with equals.
        return Objects.hash(this.getNodeToken());
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (object instanceof ITreeNode) {
            // Any ITreeNode with an equal token counts as equal, even one of a different class or
            // level.
            return Objects.equals(this.getNodeToken(), ((ITreeNode) object).getNodeToken());
        }
        // Reached only for objects that are not tree nodes. Identity was already ruled out above,
        // so Object.equals returns false here.
        return super.equals(object);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("node:[ ->" + this.getClass().getSimpleName())
                .append("\r\n level:" + this.level())
                .append("\r\n token:" + this.getNodeToken())
                .append("\r\n sons:[");
        for (ITreeNode<T> son : sons) {
            result.append(son.toString());
        }
        result.append("]\r\n")
                .append("]\r\n");

        return result.toString();
    }

    @Override
    public final int compareTo(ITreeNode<T> node) {
        return this.getNodeToken().compareTo(node.getNodeToken());
    }
}
