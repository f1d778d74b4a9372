/* Stand-in for the Pandora library (not served): a list's items held in a WrapperDataSet. */
package osp.leobert.android.pandora.rv;

import osp.leobert.android.pandora.WrapperDataSet;

public class PandoraWrapperRvDataSet<T extends DataSet.Data> extends DataSet<T> {
    private final WrapperDataSet<T> dataSet;

    public PandoraWrapperRvDataSet(WrapperDataSet<T> dataSet) {
        this.dataSet = dataSet;
    }

    public WrapperDataSet<T> getDataSet() {
        return dataSet;
    }

    @Override
    public int getCount() {
        return dataSet.getDataCount();
    }

    @Override
    public T getDataByIndex(int position) {
        return dataSet.getDataByIndex(position);
    }
}
