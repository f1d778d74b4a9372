/*
 * Drives a media picker screen: it reads images and MP4 videos from MediaStore on an IO thread,
 * groups them into per-bucket folders plus a combined folder at index 0, and feeds the chosen
 * folder's list to a RecyclerView data set. init records the mode and limits, then checkPermission
 * starts the load chain: images, then videos in media mode, then firstSetData on the main thread.
 * Grid callbacks toggle a numbered multi-selection, open a full-screen browser, crop one photo
 * through UCrop in clip mode, or pass a video to crop and edit steps. Camera, browser, crop and
 * settings screens report back through onActivityResult, matched on the request codes held here.
 * Each path that returns a choice ends in onSelectedBack, which sets RESULT_OK with ContentBean
 * items under the key "d" and finishes the activity.
 */
package com.ralrarix.halobus.selectimg;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aliyun.svideo.crop.bean.AlivcCropOutputParam;
import com.aliyun.svideo.editor.EditorManagerInstance;
import com.aliyun.svideo.editor.bean.EditResultBean;
import com.zenderen.android.http.RxSchedulers;
import com.zenderen.android.log.L;
import com.zenderen.android.mvp.BasePresenter;
import com.zenderen.android.util.CenterToast;
import com.zenderen.android.util.CommonUtil;
import com.fenrovio.libfilesystem.FileOperator;
import com.fenrovio.libfilesystem.WriteListener;
import com.fenrovio.libvideosdk.TakePicOrVideoManager;
import com.fenrovio.libvideosdk.VideoCropPrepare;
import com.fenrovio.libvideosdk.bean.VideoBean;
import com.fenrovio.libvideosdk.player.VideoEditorManger;
import com.ralrarix.halobus.common.util.Check;
import com.ralrarix.halobus.common.util.SharePrefrenceUtil;
import com.ralrarix.halobus.common.util.storage.StoragePathManager;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import osp.leobert.android.pandora.Pandora;
import osp.leobert.android.pandora.rv.PandoraRealRvDataSet;

/**
 * Serves as the item-interaction callback for all three view-holder types, so every tap in the
 * grid, including the shot tile, lands in this presenter.
 */
public class SelectMediaPresenter extends BasePresenter<SelectMediaContract.View> implements SelectImageVH.ItemInteract,
        SelectVideoVH.ItemInteract, SelectShotVH.ItemInteract {

    //视频选择策略
    private final static byte STRATEGY_COMPARE = 1;
    /**
     * queryVideo starts in STRATEGY_COMPARE, merging videos into the time-sorted image list, and
     * moves to STRATEGY_ADD_LAST once plain appending keeps the order; only the constructor sets
     * STRATEGY_COMPARE, so the switch is one-way for the presenter's lifetime.
     */
    private final static byte STRATEGY_ADD_LAST = 2;

    /**
     * Restricts init's type argument to the three selectable modes; TYPE_NONE is left out.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({TYPE_IMAGE,
            TYPE_VIDEO, TYPE_MEDIA})
    @interface SelectType {
    }

    /**
     * Preferences key under which onImageClick stores the JSON of the shown image entries before
     * opening the browser.
     */
    final static String KEY_SP = "lyp_image_sp";


    /**
     * Built lazily by getMediaFolderAdapter over the same mFolderIndexArray list, so folders added
     * during loading are the ones it shows.
     */
    private MediaFolderAdapter mMediaFolderAdapter;
    private int mType;
    private int mMaxImageCount;
    /**
     * -1 keeps the shot tile out of the combined folder; onShotClick acts on 0, 1 and 2 and
     * ignores any other value.
     */
    private int mCameraState;
    /**
     * Starts at 30 and is replaced only when init receives a positive value.
     */
    private int mMaxDuration;
    /**
     * Non-null means clip mode: tapping or selecting an image crops it through UCrop and returns
     * only that crop, and the point also gives the crop's maximum size.
     */
    private Point mClipPoint;
    /**
     * Request codes matched in onActivityResult; REQUEST_PERMISSION_STORAGE only starts the
     * settings screen and has no case there, so it falls to default and returns false.
     */
    private final int REQUEST_CODE_CAMERA = 201;
    private final int REQUEST_CODE_BIG_PREVIEW = 203;
    private final int REQUEST_CODE_VIDEO_CROP = 204;
    private final int REQUEST_PERMISSION_STORAGE = 205;
    private final int REQUEST_PERMISSION_CAMERA = 206;
    private final int REQUEST_CLIP = 207;
    /**
     * Both the toolbar title set in init and the name of the combined folder at index 0.
     */
    private final String FOLDER_ALL = "相机胶卷";
    /**
     * Target file handed to the camera app in chooseCameraAfterPermission and read back under
     * REQUEST_CODE_CAMERA.
     */
    private File mPhotoTmp;
    /**
     * Set in onVideoClick so startEditCropVideo can fall back to this item's cover.
     */
    private ISelectMediaVO mSelectedVideo;
    private TakePicOrVideoManager takePicOrVideoManager;
    /**
     * In clip mode, picks the crop aspect: mClipPoint's ratio when true, square when false.
     */
    private boolean isPublishVideo = false;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_MEDIA = 2;
    /**
     * Debounce flag for onImageClick, set by delayReleaseClick and cleared one second later.
     */
    private boolean mHasClick = false;
    /**
     * Becomes true once firstSetData or addCameraEntrance has filled the grid.
     */
    private boolean mIsLoadFinish = false;
    boolean isHasPermission = false;
    /**
     * Four-column grid built from the attached activity, so the view must already have one when
     * the presenter is constructed.
     */
    private final GridLayoutManager mGridLayoutManager;

    public GridLayoutManager getGridLayoutManager() {
        return mGridLayoutManager;
    }

    public PandoraRealRvDataSet<ISelectMediaVO> getDataSet() {
        return mDataSet;
    }

    /**
     * Entries of the folder currently shown; firstSetData and changeFolder replace its contents
     * with a folder's list.
     */
    private final @NonNull
    PandoraRealRvDataSet<ISelectMediaVO> mDataSet;
    /**
     * After loading, index 0 is the combined folder and the rest are buckets in order of first
     * appearance in the queries.
     */
    private final @NonNull
    List<FolderIndexVO> mFolderIndexArray;
    /**
     * Kept in selection order; each entry's index is its 1-based position, renumbered by
     * refreshSelectedImageIndex after removals.
     */
    private final @NonNull
    List<ISelectMediaVO> mListSelectedImage;
    /**
     * Every loaded image and video, newest first, which handlerAllFolder copies into the combined
     * folder.
     */
    private final @NonNull
    List<ISelectMediaVO> mAllMediaList;
    private byte mAddVideoStrategy;

    /**
     * Each registerDVRelation call ties a value-object class to the creator of its view holder,
     * passing this presenter as the interaction callback.
     */
    SelectMediaPresenter(SelectMediaContract.View view) {
        super(view);
        mDataSet = new PandoraRealRvDataSet<>(Pandora.real());
        mDataSet.registerDVRelation(SelectImageVO.class, new SelectImageVH.Creator(this));
        mDataSet.registerDVRelation(SelectVideoVO.class, new SelectVideoVH.Creator(this));
        mDataSet.registerDVRelation(SelectShotVO.class, new SelectShotVH.Creator( this));

        mFolderIndexArray = new ArrayList<>();
        mListSelectedImage = new ArrayList<>();
        mAllMediaList = new ArrayList<>();
        mAddVideoStrategy = STRATEGY_COMPARE;
        mMaxDuration = 30;
        mGridLayoutManager = new GridLayoutManager(view.getAttachedActivity(),4);
    }

    //校验权限
    public void checkPermission() {
        if (view == null) {
            return;
        }
        // On grant, TYPE_VIDEO loads only videos and every other type starts with images; on
        // denial the negative button leaves the screen through onBackPressed and the positive one
        // opens the app settings.
        AndPermission.with(view.getAttachedActivity())
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(data -> {
                    if (mType == TYPE_VIDEO) {
                        initVideo();
                    } else {
                        initImage();
                    }
                })
                .onDenied(data -> {
                    if (view == null) {
                        return;
                    }
                    new CommonDialog(view.getAttachedContext(), null, "选择相册需要存储权限，前去设置？", "不了", "设置", v -> {
                        view.getAttachedActivity().onBackPressed();
                    }, v -> {
                        AndPermission.with(view.getAttachedActivity()).runtime().setting().start(REQUEST_PERMISSION_STORAGE);
                    }).showDialog();
                })
                .start();
    }

    //----------begin----------------初始化滴答滴答----------------

    private void setCountTip() {
        if (view == null) {
            return;
        }
        // TYPE_NONE or any other type leaves the tip text unchanged.
        switch (mType) {
            case TYPE_VIDEO:
                view.setCountTipText("可选1段视频");
                break;
            // With mMaxImageCount 9 and nothing selected the tip offers 9 photos or one video;
            // after 3 photos are picked it offers 6 photos, since a video can no longer be chosen.
            case TYPE_MEDIA:
                if (Check.isListNullOrEmpty(mListSelectedImage)) {
                    view.setCountTipText(String.format(Locale.getDefault(), "可选%d张照片或1段视频", mMaxImageCount));
                } else {
                    view.setCountTipText(String.format(Locale.getDefault(), "可选%d张照片", (mMaxImageCount - mListSelectedImage.size())));
                }
                break;
            case TYPE_IMAGE:
                view.setCountTipText(String.format(Locale.getDefault(), "可选%d张照片", (mMaxImageCount - mListSelectedImage.size())));
                break;
        }
    }

    /**
     * The query runs on an IO thread and the follow-up on the main thread; an error also calls
     * afterInitImage, so the chain still reaches firstSetData with whatever was collected.
     */
    private void initImage() {
        addDisposable(
                Completable.create(emitter -> {
                    queryImage();
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::afterInitImage,
                                throwable -> afterInitImage())
        );
    }

    /**
     * @return 没有找到就是 null
     */
    @Nullable
    private FolderIndexVO getFolder(String name) {
        // An empty name never matches, which callers treat as needing a new folder.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Linear scan by bucket name, so each bucket maps to one FolderIndexVO; the first match
        // wins.
        for (FolderIndexVO folderIndexVO : mFolderIndexArray) {
            if (name.equals(folderIndexVO.getBucketName())) {
                return folderIndexVO;
            }
        }
        return null;
    }

    /**
     * Only runs when at least one bucket folder exists; firstSetData covers the empty case itself.
     */
    private void handlerAllFolder() {
        if (mFolderIndexArray.size() < 1) {
            return;
        }
        FolderIndexVO folderIndexVO = new FolderIndexVO(FOLDER_ALL, true);
        // The combined folder gets its own copy of the merged list, so later edits to it leave
        // mAllMediaList alone.
        folderIndexVO.getList().addAll(mAllMediaList);
        // The shot tile is prepended only when mCameraState is not -1, so it always sits in the
        // first grid cell.
        if (mCameraState != -1) {
            folderIndexVO.getList().add(0, new SelectShotVO());
        }
        mFolderIndexArray.add(0, folderIndexVO);

    }

    /**
     * End of the load chain on the main thread; it guarantees that folder 0 exists before the data
     * set reads it.
     */
    private void firstSetData() {
        view.hidePermissionTip();
        // With no media found an empty combined folder is still created, holding just the shot
        // tile when the camera is allowed.
        if (mFolderIndexArray.size() < 1) {
            FolderIndexVO folderIndexVO = new FolderIndexVO(FOLDER_ALL, true);
            if (mCameraState != -1) {
                folderIndexVO.getList().add(0, new SelectShotVO());
            }
            mFolderIndexArray.add(0, folderIndexVO);
        } else {
            handlerAllFolder();
        }
        // Shows the combined folder first, matching the FOLDER_ALL title set in init.
        mDataSet.setData(mFolderIndexArray.get(0).getList());
        mIsLoadFinish = true;
        view.dismissLoadingDialog();
    }

    /**
     * Unlike firstSetData, this adds the shot tile without checking mCameraState and ignores any
     * loaded media.
     */
    private void addCameraEntrance() {
        FolderIndexVO folderIndexVO = new FolderIndexVO(FOLDER_ALL, true);
        folderIndexVO.getList().add(0, new SelectShotVO());
        mFolderIndexArray.add(0, folderIndexVO);
        mDataSet.setData(mFolderIndexArray.get(0).getList());
        mIsLoadFinish = true;
        view.dismissLoadingDialog();
    }

    /**
     * Media mode chains the video query next so both kinds land in mAllMediaList before the grid
     * is filled; the other modes show the images straight away.
     */
    private void afterInitImage() {
        if (mType != TYPE_MEDIA) {
            firstSetData();
        } else {
            initVideo();
        }
    }

    /**
     * Same IO-then-main pattern as initImage; an error still calls afterInitVideo so the loading
     * dialog is dismissed.
     */
    private void initVideo() {
        addDisposable(
                Completable.create(emitter -> {
                    queryVideo();
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::afterInitVideo,
                                throwable -> afterInitVideo())
        );
    }

    /**
     * Runs on an IO thread and only fills collections; nothing is shown until firstSetData.
     */
    private void queryImage() {
        if (view == null || view.getAttachedContext() == null) {
            return;
        }
        ContentResolver contentResolver = view.getAttachedContext().getContentResolver();
        String IMAGE_WHERE = "";
        String[] IMAGE_TYPE = {};
        // Below Android P the filter takes JPEG, PNG and GIF; from P on HEIC and HEIF are added,
        // and the placeholder count in IMAGE_WHERE must match the array length.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            IMAGE_TYPE = new String[]{"image/jpeg", "image/png", "image/gif"};
            IMAGE_WHERE = "mime_type=? or mime_type=? or mime_type=?";
        } else {
            IMAGE_TYPE = new String[]{"image/jpeg", "image/png",
                    "image/heic", "image/heif", "image/gif"};
            IMAGE_WHERE = "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?";
        }
        final String[] projections = {
                MediaStore.Images.Media._ID,   // id
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, // 显示的名称
                MediaStore.Images.Media.DATE_MODIFIED, // 修改时间
                MediaStore.Images.Media.DATA, //数据
        };
        // Sorted by modification time, newest first, which the video merge in queryVideo relies
        // on.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projections,
                IMAGE_WHERE,
                IMAGE_TYPE,
                MediaStore.Images.Media.DATE_MODIFIED + " desc ");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // Rows without a bucket name are skipped entirely and appear in neither the
                // combined nor any bucket folder.
                if (TextUtils.isEmpty(bucketName)) {
                    continue;
                }
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                // The content URI string is the fallback path, kept when reading the DATA column
                // throws.
                String realPath = uri.toString();
                try {
                    realPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                } catch (Exception e) {
                    L.e(e);
                }
                long modifiedTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                SelectImageVO selectImageVO = new SelectImageVO(uri.toString(), realPath, false, modifiedTime);
                // Each image goes both into the merged list and into its bucket's folder, which is
                // created when the bucket is first seen.
                mAllMediaList.add(selectImageVO);
                FolderIndexVO folderIndexVO = getFolder(bucketName);
                if (folderIndexVO == null) {
                    folderIndexVO = new FolderIndexVO(bucketName, false);
                    mFolderIndexArray.add(folderIndexVO);
                }
                folderIndexVO.getList().add(selectImageVO);
            }

            cursor.close();
        }
    }

    /**
     * Where the next merge scan in queryVideo begins; it only moves forward, since videos arrive
     * newest first and never need a slot before the previous one.
     */
    private int mStartIndex;

    private void queryVideo() {
        if (view == null || view.getAttachedContext() == null) {
            return;
        }
        final String[] projections = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED
        };
        /**只查询MP4文件*/
        Cursor cursor = view.getAttachedContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projections,
                MediaStore.Video.Media.MIME_TYPE + "=?",
                new String[]{"video/mp4"},
                MediaStore.Video.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            // With no images loaded, as in video-only mode, there is nothing to merge into, so
            // videos are just appended.
            if (Check.isListNullOrEmpty(mAllMediaList)) {
                mAddVideoStrategy = STRATEGY_ADD_LAST;
            }
            while (cursor.moveToNext()) {
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                if (TextUtils.isEmpty(bucketName)) {
                    continue;
                }
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                long modifiedTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                SelectVideoVO selectVideoVO = new SelectVideoVO(uri.toString(), duration, modifiedTime, id);
                L.d("test", "Video path = " + "bucketName = " + bucketName + "time = " + duration);
                if (mAddVideoStrategy == STRATEGY_ADD_LAST) {
                    mAllMediaList.add(selectVideoVO);
                } else {
                    // Images [90, 70, 50] with videos 80, 60, 40: 80 beats the last item 50, and
                    // the scan from 0 inserts it before 70 with mStartIndex 2; 60 goes before 50
                    // with mStartIndex 4; 40 is not newer than the last item, so the strategy
                    // switches and it and every later video are appended.
                    if (selectVideoVO.getModifiedTime() > mAllMediaList.get(mAllMediaList.size() - 1).getModifiedTime()) {
                        for (int i = mStartIndex; i < mAllMediaList.size(); i++) {
                            // Only strictly newer times insert, so a video whose time equals an
                            // image's goes after it.
                            if (selectVideoVO.getModifiedTime() > mAllMediaList.get(i).getModifiedTime()) {
                                mAllMediaList.add(i, selectVideoVO);
                                mStartIndex = i + 1;
                                break;
                            }
                        }
                    } else {
                        mAddVideoStrategy = STRATEGY_ADD_LAST;
                        mAllMediaList.add(selectVideoVO);
                    }
                }
                // Videos are appended to their bucket's list after that bucket's images, without
                // the time merge used for the combined list.
                FolderIndexVO folderIndexVO = getFolder(bucketName);
                if (folderIndexVO == null) {
                    folderIndexVO = new FolderIndexVO(bucketName, false);
                    mFolderIndexArray.add(folderIndexVO);
                }
                folderIndexVO.getList().add(selectVideoVO);
            }

            cursor.close();
        }
    }

    private void afterInitVideo() {
        firstSetData();
    }
    //----------end----------------初始化滴答滴答----------------

    private void delayReleaseClick() {
        mHasClick = true;
        addDisposable(Observable.just(0)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> mHasClick = false));
    }

    /**
     * Single exit for every returned choice: the list goes back as parcelables under "d" and the
     * activity finishes.
     */
    private void onSelectedBack(ArrayList<ContentBean> array) {
        if (view == null) {
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("d", array);
        view.getAttachedActivity().setResult(Activity.RESULT_OK, data);
        view.getAttachedActivity().finish();
    }

    /**
     * Used for a crop result, returning just that one image regardless of any multi-selection.
     */
    private void handlerSingleImageThenResultBack(String uri) {
        ArrayList<ContentBean> array = new ArrayList<>();
        array.add(ContentBean.createImageBean(uri));
        onSelectedBack(array);
    }

    /**
     * Returns the whole selection in selection order, including a photo just added by the camera
     * paths.
     */
    private void handlerSelectedImageThenResultBack() {
        ArrayList<ContentBean> imageItemArrayList = new ArrayList<>();
        for (ISelectMediaVO imageItem : mListSelectedImage) {
            imageItemArrayList.add(ContentBean.createImageBean(imageItem.getPath()));
        }
        onSelectedBack(imageItemArrayList);
    }

    /**
     * The manager is created once and reused, and released in onDestroy.
     */
    private void takePhotoOrVideo(){
        if(takePicOrVideoManager == null){
            takePicOrVideoManager = new TakePicOrVideoManager();
        }
        takePicOrVideoManager.startTake(view.getAttachedActivity(), new TakePicOrVideoManager.TakeCallback() {
            @Override
            public void takeVideo(EditResultBean resultBean) {
                // A recorded video returns at once as one video item, with home orientation 0
                // where the editing path uses 1.
                VideoBean videoBean = VideoBean.newBuilder()
                        .videoWidth(resultBean.videoWidth)
                        .videoHeight(resultBean.videoHeight)
                        .videoMSDuration(resultBean.videoMillisDuration)
                        .mHomeOrientation(0)
                        .videoPath(resultBean.videoPath)
                        .coverPath(resultBean.coverPath)
                        .build();
                ArrayList<ContentBean> imageItemArrayList = new ArrayList<>();
                imageItemArrayList.add(ContentBean.createVideoBean(videoBean));
                onSelectedBack(imageItemArrayList);

            }

            @Override
            public void takePhoto(String path) {
                // A taken photo joins the existing selection, and the full selection is returned.
                mListSelectedImage.add(new SelectImageVO(path));
                handlerSelectedImageThenResultBack();
            }
        },30000);

    }

    /**
     * Without camera, microphone and storage permission an explanatory dialog comes first; only
     * its positive button continues to the runtime request.
     */
    private void chooseMultiCamera() {
        if (view == null) {
            return;
        }
        if (!AndPermission.hasPermissions(view.getAttachedActivity(), Permission.Group.CAMERA, Permission.Group.MICROPHONE, Permission.Group.STORAGE)) {
            new CommonDialog(view.getAttachedActivity(), "摩托范商家版需要获取您的相机,音频权限",
                    "为保证相册功能正常使用，保证更好的体验，请授权开启", "取消", "同意", view -> {
            }, view -> chooseMultiCameraAfterPermission()).showDialog();
            return;
        }
        chooseMultiCameraAfterPermission();
    }
    /**
     * On denial the dialog always offers the settings screen, while chooseCameraAfterPermission
     * offers it only for permanently denied permissions.
     */
    private void chooseMultiCameraAfterPermission() {
        AndPermission.with(view.getAttachedActivity())
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.MICROPHONE, Permission.Group.STORAGE)
                .onGranted(data -> {
                    takePhotoOrVideo();
                })
                .onDenied(permissions -> {
                    if (view == null) {
                        return;
                    }
                    new CommonDialog(view.getAttachedActivity(), null,
                            "拍摄视频需要相机,录音与存储权限，前去设置？", "不了", "设置",
                            v -> {
                            }, v ->
                            AndPermission.with(view.getAttachedActivity()).runtime().setting().start(REQUEST_PERMISSION_CAMERA))
                            .showDialog();
                })
                .start();
    }

    /**
     * Photo-only counterpart of chooseMultiCamera, needing camera and storage but not the
     * microphone.
     */
    private void chooseCamera() {
        if (view == null) {
            return;
        }
        if (!AndPermission.hasPermissions(view.getAttachedActivity(), Permission.Group.CAMERA, Permission.Group.STORAGE)) {
            new CommonDialog(view.getAttachedActivity(), "摩托范商家版需要获取您的相机权限",
                    "为保证相册功能正常使用，保证更好的体验，请授权开启", "取消", "同意", view -> {
            }, view -> chooseCameraAfterPermission()).showDialog();
            return;
        }
        chooseCameraAfterPermission();
    }

    private void chooseCameraAfterPermission() {
        AndPermission.with(view.getAttachedActivity())
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .onGranted(data -> {
                    // Creating the temp file can fail and yield null, in which case the camera is
                    // not started.
                    Pair<File, Uri> filePair = FileUtils.createTmpImageFile();
                    if (filePair == null) {
                        return;
                    }
                    // The file is kept for onActivityResult, while the camera app writes through
                    // the paired URI.
                    mPhotoTmp = filePair.first;
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, filePair.second);
                    view.getAttachedActivity().startActivityForResult(intent, REQUEST_CODE_CAMERA);
                })
                .onDenied(permissions -> {
                    // Only a permanently denied permission leads to the settings dialog; an
                    // ordinary denial ends silently.
                    if (AndPermission.hasAlwaysDeniedPermission(view.getAttachedActivity(), permissions)) {
                        new CommonDialog(view.getAttachedActivity(), null, "拍摄照片需要相机与存储权限，前去设置？", "不了", "设置", v -> {
                        }, v -> AndPermission.with(view.getAttachedActivity()).runtime().setting().start(REQUEST_PERMISSION_CAMERA)).showDialog();
                    }
                })
                .start();
    }


    /**
     * Clip mode is decided solely by whether init received a non-null point.
     */
    private boolean isClipMode() {
        return mClipPoint != null;
    }

    /**
     * Silently does nothing when not in clip mode or when the file is missing, for example if the
     * camera wrote nothing.
     */
    private void startClip(File file) {
        if (mClipPoint != null && file != null && file.exists()) {
            UCrop.Options options = new UCrop.Options();
            // Only scaling is allowed and the bottom controls are hidden, so the user can just
            // zoom and pan inside the fixed frame.
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE);
            options.setHideBottomControls(true);
            // The output is capped at mClipPoint either way, so for a 300x200 point the publish
            // crop is 3:2 at up to 300x200 and the other crop is square within that box.
            if (isPublishVideo) {
                UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(FileUtils.getClipTempFilePath())))
                        .withAspectRatio(mClipPoint.x, mClipPoint.y).withMaxResultSize(mClipPoint.x, mClipPoint.y)
                        .withOptions(options)
                        .start(((AppCompatActivity)view.getAttachedActivity()),REQUEST_CLIP);
            } else {
                UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(FileUtils.getClipTempFilePath())))
                        .withAspectRatio(1f, 1f).withMaxResultSize(mClipPoint.x, mClipPoint.y)
                        .withOptions(options)
                        .start((AppCompatActivity)view.getAttachedActivity(), REQUEST_CLIP);
            }
        }
    }
    /**
     * Called from a worker callback, so it switches to the main thread before dismissing the
     * loading dialog and starting UCrop; it relies on mClipPoint being set, which startClip(Uri)
     * checks before it gets here.
     */
    final void goToClipActivity(File file) {
        RxSchedulers.scheduleMainThread(() -> {
            if (view != null) {
                ((SelectMediaContract.View) view).dismissLoadingDialog();
            }
            UCrop.Options options = new UCrop.Options();
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE);
            options.setHideBottomControls(true);
            if (isPublishVideo) {
                UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(FileUtils.getClipTempFilePath())))
                        .withAspectRatio(mClipPoint.x, mClipPoint.y).withMaxResultSize(mClipPoint.x, mClipPoint.y)
                        .withOptions(options)
                        .start(((AppCompatActivity)((SelectMediaContract.View) view).getAttachedActivity()),REQUEST_CLIP);
            } else {
                UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(FileUtils.getClipTempFilePath())))
                        .withAspectRatio(1f, 1f).withMaxResultSize(mClipPoint.x, mClipPoint.y)
                        .withOptions(options)
                        .start((AppCompatActivity)((SelectMediaContract.View) view).getAttachedActivity(), REQUEST_CLIP);
            }
        });
    }
    /**
     * Content URIs are copied to a private cache file on an IO thread first, and the crop starts
     * from that copy once the write succeeds.
     */
    private void startClip(Uri sourceUri) {
        if (mClipPoint == null) {
            return;
        }
        // The timestamp prefix gives each copy its own name; a null path means no cache location,
        // and the user just sees a toast.
        String tempFile = StoragePathManager.getInstance().getCacheFilePath(System.currentTimeMillis() + "motor_clip_source_tmp.jpg");
        if (tempFile == null) {
            CenterToast.showToast("无法处理数据！");
            return;
        }
        if (view != null) {
            view.showLoadingDialog("正在处理数据...");
        }
        // The loading dialog stays up until goToClipActivity or onFailed dismisses it on the main
        // thread.
        RxSchedulers.scheduleWorkerIo(() -> {
            FileOperator.INSTANCE.writePrivateFileFromUri(
                    view.getAttachedContext(),
                    sourceUri,
                    tempFile,
                    new WriteListener<File>() {
                        @Override
                        public void onWriting(long writeTotal) {
                        }

                        @Override
                        public void onFailed(int code, @Nullable String msg) {
                            RxSchedulers.scheduleMainThread(() -> {
                                if (view != null) {
                                    ((SelectMediaContract.View) view).dismissLoadingDialog();
                                }
                                CenterToast.showToast("数据处理失败！");
                            });
                        }

                        @Override
                        public void onSuccess(File data) {
                            goToClipActivity(data);
                        }
                    });
        });
    }

    /**
     * Runs after the crop screen returns its output; a successful edit returns one video item and
     * ends the picker, while a failure only shows a toast and keeps the picker open.
     */
    private void startEditCropVideo(AlivcCropOutputParam editVideoParam){
        VideoEditorManger videoEditorManger = new VideoEditorManger();
        try {
            videoEditorManger.startEdit(view.getAttachedActivity(), editVideoParam.getOutputPath(),(int)editVideoParam.getDuration() , new EditorManagerInstance.EditorListener() {
                @Override
                public void onSuccess(EditResultBean resultBean) {
                    ArrayList<ContentBean> imageItemArrayList = new ArrayList<>();
                    VideoBean videoBean = VideoBean.newBuilder()
                            .videoWidth(resultBean.videoWidth)
                            .videoHeight(resultBean.videoHeight)
                            .videoMSDuration(resultBean.videoMillisDuration)
                            .mHomeOrientation(1)
                            .videoPath(resultBean.videoPath)
                            .coverPath(resultBean.coverPath)
                            .build();
                    // Without a cover from the editor, the cover of the video picked in
                    // onVideoClick is used.
                    if (TextUtils.isEmpty(videoBean.getCoverPath())) {
                        videoBean.setCoverPath(mSelectedVideo.getCover());
                    }
                    imageItemArrayList.add(ContentBean.createVideoBean(videoBean));
                    onSelectedBack(imageItemArrayList);
                }
                @Override
                public void onFailed(String message) {
                    CenterToast.showToast("视频编辑异常："+message);
                }
            });

        }catch (Exception e){
            // A throw while starting the editor is logged and shown as a toast, and the picker
            // stays open.
            CenterToast.showToast("视频数据异常！");
            L.e(e);
        }

    }

    /**
     * Returns true for each request code this presenter started except the storage settings code,
     * and false otherwise so the caller can handle it.
     */
    protected boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // Any result but RESULT_OK, such as a cancelled capture, does nothing.
                if (resultCode == Activity.RESULT_OK && mPhotoTmp != null) {
                    // The photo is media-scanned before use so it also appears in the gallery.
                    CommonUtil.mediaScan(view.getAttachedContext(), mPhotoTmp);
                    if (isClipMode()) {
                        startClip(mPhotoTmp);
                    } else {
                        // Outside clip mode the photo joins the current selection and everything
                        // selected is returned at once.
                        mListSelectedImage.add(new SelectImageVO(mPhotoTmp.getAbsolutePath()));
                        handlerSelectedImageThenResultBack();
                    }
                }
                return true;
            case REQUEST_PERMISSION_CAMERA:
                return true;
            case REQUEST_CODE_BIG_PREVIEW:
                if (resultCode == Activity.RESULT_OK) {
                    // "s" holds the browser's selected paths in order; the old selection is
                    // cleared and its indexes reset first so entries no longer chosen lose their
                    // numbers.
                    ArrayList<String> pathArray = data.getStringArrayListExtra("s");
                    if (!Check.isListNullOrEmpty(mListSelectedImage)) {
                        for (ISelectMediaVO imageItem : mListSelectedImage) {
                            imageItem.setIndex(0);
                        }
                        mListSelectedImage.clear();
                    }
                    if (!Check.isListNullOrEmpty(pathArray)) {
                        for (int i = 0; i < pathArray.size(); i++) {
                            for (ISelectMediaVO imageItem : mDataSet.getRealDataSet()) {
                                // Paths are matched only against the folder currently shown; a
                                // path with no entry there is dropped from the new selection.
                                if (imageItem.getPath().equals(pathArray.get(i))) {
                                    imageItem.setIndex(i + 1);
                                    mListSelectedImage.add(imageItem);
                                    break;
                                }
                            }
                        }
                    }
                    // "f" set means the user finished in the browser, so the selection is returned
                    // directly; otherwise the grid and tip are refreshed and the picker stays
                    // open.
                    if (data.getBooleanExtra("f", false)) {
                        handlerSelectedImageThenResultBack();
                    } else {
                        mDataSet.notifyChanged();
                        setCountTip();
                    }
                }
                return true;

            case REQUEST_CODE_VIDEO_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    if(data != null){
                        // A RESULT_OK with no output parameter shows a toast, and a null intent
                        // does nothing.
                        AlivcCropOutputParam editVideoParam = (AlivcCropOutputParam)data.getSerializableExtra("outputParam");
                        if(editVideoParam != null){
                            startEditCropVideo(editVideoParam);
                        }else{
                            CenterToast.showToast("视频裁剪异常！");
                        }
                    }
                }
                return true;
            case REQUEST_CLIP:
                // Whenever the intent carries a UCrop output URI, that single crop is returned.
                if (data != null) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        handlerSingleImageThenResultBack(resultUri.toString());
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The adapter wraps mFolderIndexArray itself, so changeFolder's positions index that same
     * list.
     */
    MediaFolderAdapter getMediaFolderAdapter() {
        if (mMediaFolderAdapter == null) {
            mMediaFolderAdapter = new MediaFolderAdapter(mFolderIndexArray);
        }
        return mMediaFolderAdapter;
    }

    /**
     * Switches the grid and toolbar title to the chosen folder; the selection is kept.
     */
    void changeFolder(int position) {
        FolderIndexVO folderIndexVO = getMediaFolderAdapter().getItem(position);
        view.setToolbarTitle(folderIndexVO.getBucketName());
        mDataSet.setData(folderIndexVO.getList());
    }

    /**
     * The complete button returns the selection, and with nothing selected it only shows a toast.
     */
    void onCompleteClick() {
        if (Check.isListNullOrEmpty(mListSelectedImage)) {
            CenterToast.showToast("请选择至少选择一张图片！");
        } else {
            handlerSelectedImageThenResultBack();
        }
    }

    @Override
    public void onDestroy() {
        // The capture manager exists only if the shot tile opened the multi camera, hence the null
        // check before release.
        if(takePicOrVideoManager != null){
            takePicOrVideoManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onImageClick(int pos, ISelectMediaVO item) {
        // Clip mode skips the browser and the debounce and crops the tapped image straight away.
        if (isClipMode()) {
            startClip(Uri.parse(item.getPath()));
        } else {
            // A second tap within one second of the last is ignored, so the browser is not opened
            // twice.
            if (mHasClick) {
                return;
            }
            delayReleaseClick();
            boolean isOpenSelect = false;

            // The browser is opened with selection enabled only when the first shown entry reports
            // TYPE_MEDIA.
            if (mDataSet.getDataByIndex(0).getType() == TYPE_MEDIA) {
                isOpenSelect = true;
            }
            JSONArray jsonArray = new JSONArray();
            int indexOffset = 0;
            // Only image entries go into the JSON, so videos before the tap are subtracted from
            // the position: tapping position 5 with videos at 1 and 3 opens the browser at image
            // 3.
            for (int i = 0; i < mDataSet.getCount(); i++) {
                ISelectMediaVO selectMediaVO = mDataSet.getDataByIndex(i);
                if (selectMediaVO.getType() == TYPE_IMAGE) {
                    jsonArray.put(selectMediaVO.getJson());
                } else if (selectMediaVO.getType() == TYPE_VIDEO) {
                    if (i < pos) {
                        indexOffset++;
                    }
                }

            }

            // With no images in the folder there is nothing to browse and the tap does nothing.
            if (jsonArray.length() < 1) {
                return;
            }
            // The entry list goes through preferences rather than the intent, and the browser is
            // started with the max count, the adjusted index and the select flag.
            SharePrefrenceUtil.getInstance().keep(KEY_SP, jsonArray.toString());
            if (view != null && view.getAttachedActivity() != null) {
                ImageBrowseActivity.startActivityForResult(view.getAttachedActivity(), REQUEST_CODE_BIG_PREVIEW,
                        mMaxImageCount, pos - indexOffset, isOpenSelect);
            }

        }

    }

    /**
     * Renumbers after a removal so indexes stay 1..n in selection order.
     */
    private void refreshSelectedImageIndex() {
        if (Check.isListNullOrEmpty(mListSelectedImage)) {
            return;
        }
        for (int i = 0; i < mListSelectedImage.size(); i++) {
            mListSelectedImage.get(i).setIndex(i + 1);
        }
    }

    /**
     * Must run before any interaction: it fixes mode, limits, camera state and clip mode, then
     * starts the permission check that triggers loading.
     */
    public void init(@SelectType int type, int maxImageCount, int cameraState, int maxDuration, Point clipPoint,boolean isPublishVideo) {
        // The complete button starts disabled; onImageSelectClick enables it once something is
        // selected.
        view.setCompleteEnable(false);
        mType = type;
        mMaxImageCount = maxImageCount;
        mCameraState = cameraState;
        mClipPoint = clipPoint;
        this.isPublishVideo = isPublishVideo;
        if (maxDuration > 0) {
            mMaxDuration = maxDuration;
        }
        if (view != null) {
            view.setToolbarTitle(FOLDER_ALL);
        }
        setCountTip();
        checkPermission();
    }

    @Override
    public void onImageSelectClick(ISelectMediaVO selectImageVO) {
        // Clip mode treats a select tap like an image tap and crops that image immediately.
        if (isClipMode()) {
            startClip(Uri.parse(selectImageVO.getPath()));
            return;
        }
        boolean isSelect = selectImageVO.isSelect();
        // Deselecting B from [A1, B2, C3] resets B to 0 and renumbers to [A1, C2].
        if (isSelect) {
            mListSelectedImage.remove(selectImageVO);
            selectImageVO.setIndex(0);
            refreshSelectedImageIndex();
            mDataSet.notifyChanged();
            setCountTip();
        } else {
            // At the limit, a new selection is ignored without any message.
            if (mListSelectedImage.size() < mMaxImageCount) {
                mListSelectedImage.add(selectImageVO);
                selectImageVO.setIndex(mListSelectedImage.size());
                mDataSet.notifyChanged();
                setCountTip();

            }
        }
        // The complete button is enabled exactly when at least one image is selected.
        view.setCompleteEnable(mListSelectedImage.size() > 0);
    }

    @Override
    public void onVideoClick(ISelectMediaVO selectVideoVO) {
        // A video can be chosen only while no image is selected, so photos and a video are never
        // mixed.
        if (isVideoSelectedEnable()) {
            mSelectedVideo = selectVideoVO;
            if(view != null && view.getAttachedActivity() != null){
                // The helper copies the video into app storage and starts the crop screen under
                // REQUEST_CODE_VIDEO_CROP; the callbacks only manage the loading dialog and
                // errors, and the result comes back through onActivityResult.
                new VideoCropPrepare().cacheToAppPathAndCrop(
                        view.getAttachedActivity(),
                        VideoTimeLimit.EDIT_MAX_VIDEO_MILLISECOND_TIME,
                        mSelectedVideo.getPath(),
                        REQUEST_CODE_VIDEO_CROP,
                        new VideoCropPrepare.CropPrepareListener() {
                            @Override
                            public void onStart() {
                                if(view != null){
                                    view.showLoadingDialog("视频处理中...", false);
                                }

                            }

                            @Override
                            public void onError(String errorMessage) {
                                if(view != null){
                                    view.dismissLoadingDialog();
                                    CenterToast.showToast(errorMessage);
                                }
                            }

                            @Override
                            public void jumpActivity() {
                                if(view != null){
                                    view.dismissLoadingDialog();
                                }

                            }
                        }
                );
            }
        }
    }

    @Override
    public boolean isVideoSelectedEnable() {
        // Videos become unavailable as soon as one image is selected.
        return mListSelectedImage.size() < 1;
    }

    @Override
    public void onShotClick() {

        // 0 offers photos only, 1 the photo-and-video capture; other values do nothing.
        switch (mCameraState) {
            case 0:
                chooseCamera();
                break;
            case 1:
                chooseMultiCamera();
                break;
            // Mode 2 falls back to photo-only capture once images are selected, matching the rule
            // that a video can't join a photo selection.
            case 2:
                // 已选图片时只允许拍照
                if (mListSelectedImage.size() > 0) {
                    chooseCamera();
                } else {
                    chooseMultiCamera();
                }
                break;
        }
    }

    /**
     * Lets the view know whether the first fill of the grid has finished.
     */
    public boolean isLoadFinish() {
        return mIsLoadFinish;
    }
}
