/* Stand-in for the DaVinCi drawable library (not served): builds a background from the drawables for the enabled and disabled states. */
package osp.leobert.android.davinci;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class DaVinCiCore {
    private Drawable enabledDrawable;
    private Drawable unEnabledDrawable;

    public void setEnabledDrawable(Drawable drawable) {
        enabledDrawable = drawable;
    }

    public void setUnEnabledDrawable(Drawable drawable) {
        unEnabledDrawable = drawable;
    }

    public Drawable build() {
        if (enabledDrawable == null && unEnabledDrawable == null) {
            return null;
        }
        StateListDrawable drawable = new StateListDrawable();
        if (enabledDrawable != null) {
            drawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
        }
        if (unEnabledDrawable != null) {
            drawable.addState(new int[]{-android.R.attr.state_enabled}, unEnabledDrawable);
        }
        return drawable;
    }

    public void clear() {
        enabledDrawable = null;
        unEnabledDrawable = null;
    }
}
