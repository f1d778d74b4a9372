/* Stand-in for the Pandora library (not served): a list of items; each change notifies the bound adapter. */
package osp.leobert.android.pandora;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RealDataSet<T> extends PandoraBoxAdapter<T> {
    private final List<T> data = new ArrayList<>();

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public T getDataByIndex(int index) {
        return data.get(index);
    }

    public void setData(Collection<? extends T> collection) {
        data.clear();
        if (collection != null) {
            data.addAll(collection);
        }
        notifyChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            data.addAll(collection);
        }
        notifyChanged();
    }
}
