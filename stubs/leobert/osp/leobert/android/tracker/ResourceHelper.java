/* Stand-in for the tracker library (not served): names of resource ids, used as tracking keys. */
package osp.leobert.android.tracker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class ResourceHelper {
    public static String getResourceEntryName(Context context, int id) {
        try {
            return context.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public static String getGlobalIdName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
