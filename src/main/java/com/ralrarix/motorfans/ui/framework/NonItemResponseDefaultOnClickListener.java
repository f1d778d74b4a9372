/*
 * Fires a click callback when the user taps empty space inside a RecyclerView, meaning a point
 * where no child view lies. Events over a child are never intercepted, so item clicks keep their
 * own handling. Events over empty space go to a GestureDetector. Its single-tap handler checks the
 * point again and calls the click listener with the RecyclerView itself. When a child requests no
 * interception, interception stays off until that request is cleared with false.
 */
package com.ralrarix.motorfans.ui.framework;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NonItemResponseDefaultOnClickListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final View.OnClickListener listener;
    private GestureDetector mGestureDetector;

    private boolean disallowIntercept = false;

    public NonItemResponseDefaultOnClickListener(RecyclerView recyclerView, View.OnClickListener listener) {
        this.recyclerView = recyclerView;
        this.mGestureDetector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        View childView = NonItemResponseDefaultOnClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());

                        if (childView == null && NonItemResponseDefaultOnClickListener.this.listener != null) {
                            NonItemResponseDefaultOnClickListener.this.listener.onClick(NonItemResponseDefaultOnClickListener.this.recyclerView);
                        }

                        // The tap is consumed, so the detector reports the up event as handled and
                        // onInterceptTouchEvent returns true for it. The RecyclerView then takes
                        // over the gesture.
                        return true;
                    }
                });
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (disallowIntercept) {
            return false;
        }

        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView == null) {
            return mGestureDetector.onTouchEvent(e);
        } else {
            return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }
}
