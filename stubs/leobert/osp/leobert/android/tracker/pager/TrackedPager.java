/* Stand-in for the tracker library (not served): how a page takes part in page tracking. */
package osp.leobert.android.tracker.pager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TrackedPager {
    boolean autoReport() default true;

    boolean ignore() default false;

    String pagerPoint() default "";
}
