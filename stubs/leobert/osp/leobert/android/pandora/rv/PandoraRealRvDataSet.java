/* Stand-in for the Pandora library (not served): a list's items held in a RealDataSet. */
package osp.leobert.android.pandora.rv;

import java.util.Collection;

import osp.leobert.android.pandora.RealDataSet;

public class PandoraRealRvDataSet<T extends DataSet.Data> extends DataSet<T> {
    private final RealDataSet<T> realDataSet;

    public PandoraRealRvDataSet(RealDataSet<T> realDataSet) {
        this.realDataSet = realDataSet;
    }

    public RealDataSet<T> getRealDataSet() {
        return realDataSet;
    }

    @Override
    public int getCount() {
        return realDataSet.getDataCount();
    }

    @Override
    public T getDataByIndex(int position) {
        return realDataSet.getDataByIndex(position);
    }

    public void setData(Collection<T> data) {
        realDataSet.setData(data);
    }

    public void addAll(Collection<T> data) {
        realDataSet.addAll(data);
    }

    public void notifyChanged() {
        realDataSet.notifyChanged();
    }
}
