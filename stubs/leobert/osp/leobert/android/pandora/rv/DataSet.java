/* Stand-in for the Pandora library (not served): items of a list and, per item class, the creator of their view holders. */
package osp.leobert.android.pandora.rv;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends DataSet.Data> {

    public interface Data {
        void setToViewHolder(IViewHolder<DataSet.Data> viewHolder);
    }

    private final List<Class<?>> dataClasses = new ArrayList<>();
    private final List<ViewHolderCreator> creators = new ArrayList<>();

    public abstract int getCount();

    public abstract T getDataByIndex(int position);

    public void registerDVRelation(Class<?> dataClass, ViewHolderCreator creator) {
        dataClasses.add(dataClass);
        creators.add(creator);
    }

    /** The view type of an item: the index of the relation registered for its class. */
    public int getItemViewTypeByPosition(int position) {
        Class<?> clz = getDataByIndex(position).getClass();
        for (int i = 0; i < dataClasses.size(); i++) {
            if (dataClasses.get(i).isAssignableFrom(clz)) {
                return i;
            }
        }
        throw new IllegalStateException("no view holder creator registered for " + clz);
    }

    public IViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return creators.get(viewType).createViewHolder(parent);
    }
}
