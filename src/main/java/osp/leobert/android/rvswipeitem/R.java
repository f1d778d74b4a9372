package osp.leobert.android.rvswipeitem;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int contentViewId = 2130968871;
        public static final int leftViewId = 2130969324;
        public static final int rightViewId = 2130969661;

        private attr() {
        }
    }

    public static final class id {
        public static final int swipe_content = 2131297511;
        public static final int swipe_left = 2131297512;
        public static final int swipe_right = 2131297513;

        private id() {
        }
    }

    public static final class layout {
        public static final int swipable_item_default = 2131493240;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int SwipeMenuLayout_contentViewId = 0;
        public static final int SwipeMenuLayout_leftViewId = 1;
        public static final int SwipeMenuLayout_rightViewId = 2;
        public static final int[] SwipeMenuLayout;

        private styleable() {
        }

        static {
            SwipeMenuLayout = new int[]{2130968871, 2130969324, 2130969661};
        }
    }
}
