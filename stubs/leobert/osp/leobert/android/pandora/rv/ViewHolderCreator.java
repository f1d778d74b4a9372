/* Stand-in for the Pandora library (not served): makes the view holder for one kind of item. */
package osp.leobert.android.pandora.rv;

import android.view.ViewGroup;

public abstract class ViewHolderCreator {
    public abstract IViewHolder createViewHolder(ViewGroup parent);
}
