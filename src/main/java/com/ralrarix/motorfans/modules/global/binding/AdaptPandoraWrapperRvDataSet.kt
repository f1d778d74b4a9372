/*
 * Fixes PandoraWrapperRvDataSet's type to DataSet.Data, giving a non-generic class that wraps a
 * WrapperDataSet.
 */
package com.ralrarix.motorfans.modules.global.binding

import osp.leobert.android.pandora.WrapperDataSet
import osp.leobert.android.pandora.rv.DataSet
import osp.leobert.android.pandora.rv.PandoraWrapperRvDataSet

class AdaptPandoraWrapperRvDataSet(wrapperDataSet: WrapperDataSet<DataSet.Data>)
    : PandoraWrapperRvDataSet<DataSet.Data>(wrapperDataSet)
