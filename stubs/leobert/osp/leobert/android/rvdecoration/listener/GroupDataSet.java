/* Stand-in for the rvdecoration library (not served): names the group of each list position. */
package osp.leobert.android.rvdecoration.listener;

public interface GroupDataSet {
    String getGroupName(int position);
}
