/* Stand-in for the Pandora library (not served): several data sets shown one after another as one list. */
package osp.leobert.android.pandora;

import java.util.ArrayList;
import java.util.List;

public class WrapperDataSet<T> extends PandoraBoxAdapter<T> {
    private final List<PandoraBoxAdapter<? extends T>> children = new ArrayList<>();

    public void addChild(PandoraBoxAdapter<? extends T> child) {
        children.add(child);
        notifyChanged();
    }

    @Override
    public int getDataCount() {
        int count = 0;
        for (PandoraBoxAdapter<? extends T> child : children) {
            count += child.getDataCount();
        }
        return count;
    }

    @Override
    public T getDataByIndex(int index) {
        for (PandoraBoxAdapter<? extends T> child : children) {
            if (index < child.getDataCount()) {
                return child.getDataByIndex(index);
            }
            index -= child.getDataCount();
        }
        throw new IndexOutOfBoundsException();
    }
}
