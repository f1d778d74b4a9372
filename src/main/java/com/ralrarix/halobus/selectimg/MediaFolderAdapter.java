/*
 * Shows media folders in a list adapter. Each row displays a folder's bucket name and a cover
 * image taken from one of its first two entries, and rows are recycled through a ViewHolder kept
 * in each row view's tag.
 */
package com.ralrarix.halobus.selectimg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarix.halobus.R;

import java.util.List;

public class MediaFolderAdapter extends BaseAdapter {
    private List<FolderIndexVO> mListFolder;

    private MediaFolderAdapter(){

    }

    public MediaFolderAdapter(List<FolderIndexVO> list){
        // The list is stored by reference and must be non-null for getCount to work.
        this.mListFolder=list;
    }

    @Override
    public int getCount() {
        return mListFolder.size();
    }

    @Override
    public FolderIndexVO getItem(int position) {
        return mListFolder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_select_folder, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FolderIndexVO folderIndexVO = getItem(position);
        // The cover is the first entry's path, or the second entry's path when the first is null.
        // The folder's entry list must be non-empty, or get(0) throws.
        String img=folderIndexVO.getList().get(0).getPath();
        if (img==null && folderIndexVO.getList().size()>1){
            img=folderIndexVO.getList().get(1).getPath();
        }
        // This runs on every bind, recycled rows included. The new request into imageCover
        // replaces whatever was loaded into that view for an earlier row.
        ImageLoader.Factory.with(parent.getContext())
                .fileOrUriPath(viewHolder.imageCover
                        ,img);

        viewHolder.textName.setText(folderIndexVO.getBucketName());
        return convertView;
    }

    class ViewHolder {
        ImageView imageCover;
        TextView textName;
        ViewHolder(View view) {
            imageCover = (ImageView) view.findViewById(R.id.iv_cover);
            textName = (TextView) view.findViewById(R.id.tv_folder_name);
        }
    }
}
