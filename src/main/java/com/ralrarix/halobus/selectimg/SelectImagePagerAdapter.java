/*
 * Feeds a ViewPager with one zoomable PhotoView per image. Each page view is created in
 * instantiateItem and removed in destroyItem, and it also serves as the page's key object, matched
 * by identity in isViewFromObject.
 */
package com.ralrarix.halobus.selectimg;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.common.util.Check;

import java.util.ArrayList;
import java.util.List;

public class SelectImagePagerAdapter extends PagerAdapter {
    /**
     * Holds a copy of the constructor's list. getDataList returns this copy so callers can edit
     * it.
     */
    private List<SelectImageVO> mListImage=new ArrayList<>();

    public SelectImagePagerAdapter(List<SelectImageVO> list){
        if (!Check.isListNullOrEmpty(list)){
            mListImage.addAll(list);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view==o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container,  int position) {
        String path=mListImage.get(position).getPath();
        PhotoView imageView=new PhotoView(container.getContext());
        // Paths starting with "http" go through loadImg with place_holder. Any other path is
        // loaded as a file or Uri string. The path must be non-null.
        if (path.startsWith("http")){
            ImageLoader.Factory.with(container.getContext())
                    .loadImg(imageView, path, R.drawable.place_holder);
        }else {
            ImageLoader.Factory.with(container.getContext())
                    .fileOrUriPath(imageView, mListImage.get(position).getPath());
        }
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return imageView;
    }

    @Override
    public int getCount() {
        return mListImage.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    public List<SelectImageVO> getDataList() {
        return mListImage;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so edits made
        // through getDataList appear.
        return PagerAdapter.POSITION_NONE;
    }
}
