/*
 * Builds a RecyclerView decoration that reserves a strip below every item and paints it light
 * gray.
 */
package com.ralrarix.motorfans.modules.global;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线
 */
public class Divider {

    /**
     * 每项下方一条 heightDp 高的浅灰分割线
     */
    public static RecyclerView.ItemDecoration generalRvDivider(Context context, int heightDp) {
        // Truncates the pixel height but never goes below 1: 0 dp gives 1 px, and 1 dp at density
        // 2.75 gives 2 px.
        final int height = Math.max(1, (int) (heightDp * context.getResources().getDisplayMetrics().density));
        final Paint paint = new Paint();
        paint.setColor(0xFFE5E5E5);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The bottom inset applies to every item, the last one included, so each drawn
                // strip lands in the reserved space.
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Draws below each attached child, including children partly off screen,
                    // starting from the child's current bottom edge.
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
                }
            }
        };
    }
}
