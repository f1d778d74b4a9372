/* Stand-in for the Pandora library (not served): a view holder that shows one item. */
package osp.leobert.android.pandora.rv;

public interface IViewHolder<T> {
    void setData(T data);
}
