/*
 * Fixes PandoraRealRvDataSet's type to DataSet.Data, giving a non-generic class that wraps a
 * RealDataSet.
 */
package com.ralrarix.motorfans.modules.global.binding

import osp.leobert.android.pandora.RealDataSet
import osp.leobert.android.pandora.rv.DataSet
import osp.leobert.android.pandora.rv.PandoraRealRvDataSet

class AdaptPandoraRealRvDataSet(realDataSet: RealDataSet<DataSet.Data>)
    : PandoraRealRvDataSet<DataSet.Data>(realDataSet)
