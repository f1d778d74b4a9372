/* Stand-in for the tracker library (not served): a page that carries a token in the chain of pages the user passes. */
package osp.leobert.android.tracker.pager;

public interface ITrackedPager {
    void setPagerToken(String token);

    String getPagerToken();

    /** A page that lives inside a view pager. */
    interface FragmentInViewPager {
    }
}
