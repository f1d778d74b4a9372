/* Stand-in for the tracker library (not served): keeps the chain of pages that were started and not yet destroyed. */
package osp.leobert.android.tracker.pager;

import java.util.ArrayList;
import java.util.List;

public class PagerChainTracker {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final List<ITrackedPager> chain = new ArrayList<>();

        private Companion() {
        }

        public void helpFragmentStart(ITrackedPager pager) {
            chain.remove(pager);
            chain.add(pager);
        }

        public void helpFragmentOnResumeInViewPager(ITrackedPager pager) {
            helpFragmentStart(pager);
        }

        public void helpFragmentDestroy(ITrackedPager pager) {
            chain.remove(pager);
        }
    }
}
