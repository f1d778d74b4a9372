/*
 * Callback that receives one value of type T and returns nothing.
 */
package com.ralrarix.motorfans.common.domain;

/**
 * 带一个参数的回调
 */
public interface Closure2<T> {
    void invoke(T t);
}
