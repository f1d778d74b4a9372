/* Stand-in for the tracker library (not served): the inflater that pages use; views are inflated as usual. */
package osp.leobert.android.tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class LayoutInflaterWrapper {
    public static LayoutInflater wrapInflater(LayoutInflater inflater) {
        return inflater;
    }

    public static LayoutInflater from(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater from(View view) {
        return LayoutInflater.from(view.getContext());
    }
}
