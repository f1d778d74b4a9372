/*
 * Extends ReactiveData with a way to unbind a reactive view holder, and adds a second type
 * parameter bounded to view holders that accept the data type.
 */
package com.ralrarix.motorfans.common.base.adapter

import osp.leobert.android.pandora.rv.DataSet
import osp.leobert.android.pandora.rv.IReactiveViewHolder
import osp.leobert.android.pandora.rv.IViewHolder
import osp.leobert.android.pandora.rv.ReactiveData

interface ReactiveData2<DA : DataSet.Data,V:IViewHolder<in DA>> : ReactiveData<DA> {

    fun unBindReactiveVh(viewHolder: IReactiveViewHolder<in DA>)
}
