/* Stand-in for the Pandora library (not served): an item that keeps the view holder showing it. */
package osp.leobert.android.pandora.rv;

public interface ReactiveData<T> {
    void bindReactiveVh(IReactiveViewHolder<T> viewHolder);

    void unbindReactiveVh();
}
