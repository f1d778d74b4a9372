/* Stand-in for the Pandora library (not served): a view holder that an item refreshes when it changes. */
package osp.leobert.android.pandora.rv;

public interface IReactiveViewHolder<T> extends IViewHolder<T> {
}
