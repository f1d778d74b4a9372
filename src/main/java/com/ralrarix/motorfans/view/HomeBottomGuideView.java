/*
 * Shows a tap-through onboarding overlay of guide images, inflated from a layout into this frame.
 * Every constructor runs initGuide, which puts a click listener on the whole view. The first tap
 * swaps in the second image, the second shows the third image at full width aligned to the start,
 * and the third tells the listener the guide is done and removes the view from its parent. mIndex
 * counts taps and is the only state carried between clicks.
 */
package com.ralrarix.motorfans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrarix.motorfans.ui.R;

public class HomeBottomGuideView extends FrameLayout{

    private GuideListener mGuideListener;
    /**
     * Starts at 0 and rises by one per tap; any tap at 2 or above ends the guide.
     */
    private byte mIndex;
    private ImageView mImageGuide;

    public HomeBottomGuideView(Context context) {
        super(context);
        initGuide(context);
    }

    public HomeBottomGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGuide(context);
    }

    public HomeBottomGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGuide(context);
    }

    public HomeBottomGuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGuide(context);
    }

    private void initGuide(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_guide_bottom_home, this);
        mImageGuide = findViewById(R.id.iv_guide);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIndex == 0){
                    mImageGuide.setImageResource(R.drawable.home_guide_2);
                }else if(mIndex == 1){
                    // New layout params make the third image span the parent's width at its own
                    // height, pinned to the start side.
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.START;
                    mImageGuide.setLayoutParams(params);
                    mImageGuide.setImageResource(R.drawable.home_guide_3);
                }else{
                    // The listener is notified before the removal, while the view still has its
                    // parent.
                    if (mGuideListener != null) {
                        mGuideListener.onGuideFinish();
                    }
                    ((ViewGroup) getParent()).removeView(HomeBottomGuideView.this);
                }
                mIndex++;
            }
        });
    }

    public void setGuideListener(GuideListener guideListener) {
        mGuideListener = guideListener;
    }

    public interface GuideListener{
        void onGuideFinish();
    }
}
