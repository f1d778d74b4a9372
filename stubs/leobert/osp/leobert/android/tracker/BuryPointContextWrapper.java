/* Stand-in for the tracker library (not served): a context that hands points on to the context it is wrapped by; the outermost one logs them. */
package osp.leobert.android.tracker;

import android.util.Log;
import android.util.Pair;

import java.util.Arrays;

public abstract class BuryPointContextWrapper implements BuryPointContext {
    private BuryPointContext parent;

    public static BuryPointContextWrapper createDefault() {
        return new BuryPointContextWrapper() {
        };
    }

    public void wrapBy(BuryPointContext parent) {
        this.parent = parent;
    }

    @SafeVarargs
    @Override
    public final void track(BuryPoint point, Pair<String, String>... params) {
        if (parent != null) {
            parent.track(point, params);
        } else {
            Log.d("BuryPoint", point.key + " " + Arrays.toString(params));
        }
    }
}
