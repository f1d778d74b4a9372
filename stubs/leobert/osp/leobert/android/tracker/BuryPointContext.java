/* Stand-in for the tracker library (not served): where a tracking point is reported. */
package osp.leobert.android.tracker;

import android.util.Pair;

public interface BuryPointContext {
    void track(BuryPoint point, Pair<String, String>... params);
}
