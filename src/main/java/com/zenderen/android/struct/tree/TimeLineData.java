/*
 * The level-0 root of a time-line tree keyed by Long tokens, with calendar helpers that split
 * millisecond timestamps into year, month and day. As root it has token 0, accepts any node above
 * level 0 and has no parent to create. DateTransformer wraps a GregorianCalendar in the default
 * time zone to read fields or build midnight of a date. TimeComparator orders nodes by token,
 * ascending.
 */
package com.zenderen.android.struct.tree;

import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;

/**
 * 多叉子树封装的适合于树结点划分的TimeLine数据（在此以四个层级来划分连续的时间线）
 * 在此提供了静态方法和相应工具方法，可以将一连串的时间按照{年、月、日}按需进行层次的筛选
 */
final public class TimeLineData extends Node<Long> {

    /**
     * The child levels below the level-0 root: year 1, day 2, time 3. Tree computes the root level
     * as LEVEL_TIME - LEVEL_TIME.
     */
    public static final int LEVEL_YEAR = 1;

    public static final int LEVEL_DAY = 2;

    public static final int LEVEL_TIME = 3;

    public TimeLineData() {
        super(0);// 根节点层级为0
    }

    @Override
    public Long getNodeToken() {
        // Every root has the same constant token, so two TimeLineData roots compare equal. That
        // lets Tree.addNode combine them rather than throw.
        return 0L;
    }

    @Override
    public boolean canAttachToSub(ITreeNode<Long> node) {
        // Rejects only null and level-0 nodes. The actual placement is left to the level matching
        // in attach2Sub.
        return node != null && node.level() > 0;
    }

    @Override
    public ITreeNode<Long> createVirtualFatherAndAttach() {
        return null;//根节点没有父节点
    }

    /**
     * new GregorianCalendar() uses the device's default time zone, so the year and the other
     * fields depend on where the code runs.
     */
    public static final int getYear(long timeStampInMillis) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timeStampInMillis);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * get month from calendar, 月份得从calendar中获取到的后+1
     *
     * @param timeStampInMillis
     * @return
     */
    public static final int getMonth(long timeStampInMillis) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timeStampInMillis);
        // Calendar.MONTH is zero-based, so January (0) is returned as 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static final int getDay(long timeStampInMillis) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timeStampInMillis);
        return calendar.get(Calendar.DATE);
    }

    /**
     * Converts the 1–12 month to Calendar's zero-based index (3 becomes 2) and returns whole
     * seconds at local midnight of that date.
     */
    public static final long getShortTimeStamp(int year, int monthOneToTwelve, int dayOfMonth) {
        return new DateTransformer(year, monthOneToTwelve - 1, dayOfMonth)
                .getShorterTimeStamp();
    }

    /**
     * 一级时间利器
     */
    public static class DateTransformer {

        private GregorianCalendar calendar = new GregorianCalendar();

        DateTransformer(long timeStampInMillis) {
            calendar.setTimeInMillis(timeStampInMillis);
        }

        DateTransformer(int year, int month, int day) {
            // set() leaves MILLISECOND at the value from construction time, so getMillisInLong can
            // be up to 999 ms past midnight. getShorterTimeStamp removes that by truncating to
            // seconds.
            calendar.set(year, month, day, 0, 0, 0);
        }

        /**
         * get Cal Year
         *
         * @return
         */
        public int getYear() {
            return calendar.get(Calendar.YEAR);
        }

        /**
         * get month from calendar, 月份得从calendar中获取到的后+1
         *
         * @return
         */
        public int getMonth() {
            return calendar.get(Calendar.MONTH) + 1;
        }

        public int getDay() {
            return calendar.get(Calendar.DATE);
        }

        public long getMillisInLong() {
            return calendar.getTimeInMillis();
        }

        public long getShorterTimeStamp() {
            // Converts milliseconds to seconds and the cast truncates toward zero. For example,
            // 1500 ms becomes 1.5 and then 1.
            double timeStampDouble = 0.001 * this.getMillisInLong();
            return (long) timeStampDouble;
        }

        /**
         * default format
         *
         * @return
         */
        public String getDefaultFormat() {
            // Fields are not zero-padded, so month 3 and day 7 print as "<year>-3-7".
            return String.format("%d-%d-%d",
                    this.getYear(),
                    this.getMonth(),
                    this.getDay());
        }
    }

    public static final class TimeComparator implements Comparator<ITreeNode<Long>> {

        @Override
        public int compare(ITreeNode<Long> t1, ITreeNode<Long> t2) {
            // A null on either side counts as equal to anything, so nulls stay where they are
            // rather than causing an exception.
            if (t1 == null || t2 == null) {
                return 0;
            } else {
                // 时间戳越大说明时间离现在的时间越短，日期越大
                return t1.getNodeToken().compareTo(t2.getNodeToken());
            }
        }
    }
}
