/*
 * Describes one item in a media picker list: image, video or shot (0, 1, 2), its cover and paths,
 * selection flag, selection order index and JSON form.
 */
package com.ralrarix.halobus.selectimg;

import org.json.JSONObject;

import osp.leobert.android.pandora.rv.DataSet;

public interface ISelectMediaVO extends DataSet.Data {
    int TYPE_IMAGE = 0;
    int TYPE_VIDEO = 1;
    int TYPE_SHOT = 2;

    String getCover();

    int getType();

    long getVideoTime();

    ContentBean toContent();

    int getIndex();

    void setIndex(int index);

    boolean isSelect();

    void setSelect(boolean select);

    JSONObject getJson();

    String getPath();

    int getDatabaseId();

    String getFilePath();

    long getModifiedTime();
}
