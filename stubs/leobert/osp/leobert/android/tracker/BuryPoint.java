/* Stand-in for the tracker library (not served): one tracking point, by its key; a transfer point's key still has to be mapped to an event id. */
package osp.leobert.android.tracker;

public class BuryPoint {
    public final String key;
    public final boolean transfer;

    public BuryPoint(String key, boolean transfer) {
        this.key = key;
        this.transfer = transfer;
    }
}
