/* Stand-in for the Pandora library (not served): a data set that tells the list adapter bound to it when it changes. */
package osp.leobert.android.pandora;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class PandoraBoxAdapter<T> implements Iterable<T> {
    private RecyclerView.Adapter<?> adapter;

    public abstract int getDataCount();

    public abstract T getDataByIndex(int index);

    /** Position of this set's first item in the whole list. */
    public int getStartIndex() {
        return 0;
    }

    void bindAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < getDataCount();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return getDataByIndex(next++);
            }
        };
    }
}
