/*
 * Downloads an update APK into a per-version temporary file, reports progress to a notification
 * and an optional callback, then copies the file to the install location and checks its MD5. If
 * the MD5 matches, a local broadcast asks for installation. startDownLoad resumes the download
 * when the temporary file already exists and otherwise starts fresh. When a download fails,
 * ErrorCache keeps its arguments and checkAndRetry waits up to 60 seconds for the network to
 * return before calling startDownLoad again. The notification builder, the manager, errorCache and
 * the timer are shared instance state, and closeDownload clears them together.
 */
package com.ralrarix.halobus.common;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenderen.android.download.ContinueAsyncFileResponseHandler;
import com.zenderen.android.http.AsyncFileResponseHandler;
import com.zenderen.android.http.RxSchedulers;
import com.zenderen.android.log.L;
import com.zenderen.android.util.ApplicationContext;
import com.zenderen.android.util.CenterToast;
import com.zenderen.android.util.CommonUtil;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.bean.LogContent;
import com.ralrarix.halobus.bean.LogEntity;
import com.ralrarix.halobus.common.appinit.NetMonitorInitializer;
import com.ralrarix.halobus.common.update.DownLoadBroadcastReceiver;
import com.ralrarix.halobus.common.util.storage.StoragePathManager;
import com.ralrarix.halobus.log.LogJs;
import com.ralrarix.halobus.selectimg.FileUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class UpdateManager {
    private final String TAG = "UpdateManager";

    /**
     * Seeded from the clock, so each instance gets an id from 0 to 9999. Every notify and cancel
     * call for this download uses it.
     */
    private final int notifyId = new Random(System.currentTimeMillis()).nextInt(10000);
    private final static String channelId = "halo-bus";

    private long mDownloadId = -1;//保存的下载任务ID

    /**
     * Holds the one-minute network polling subscription while a retry is waiting.
     */
    private Disposable timerDispose;
    /**
     * Non-null only between a failure and the retry or close that follows it.
     */
    private ErrorCache errorCache;
    private boolean isDownLoading = false;

    private File downloadTmpFile;
    private File installApkFile;

    /**
     * Expected checksum, compared case-insensitively. When it is null, the check is skipped.
     */
    private String fileMd5;

    public UpdateManager(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    /**
     * Snapshot of the startDownLoad arguments, so a retry can reissue the same request.
     */
    private static class ErrorCache {
        String downloadUrl;
        int expectVersionCode;
        boolean forceUpgradeVersion;

        private ErrorCache(String downloadUrl, int expectVersionCode, boolean forceUpgradeVersion) {
            this.downloadUrl = downloadUrl;
            this.expectVersionCode = expectVersionCode;
            this.forceUpgradeVersion = forceUpgradeVersion;
        }
    }

    /**
     * 文件下载
     *
     * @param downloadFile        文件目录
     * @param downloadUrl         下载地址
     * @param expectVersionCode   期望安装的版本号
     * @param forceUpgradeVersion 是否是强制升级版本
     */
    private void downloadApkInternal(final File downloadFile,
                                     final String downloadUrl,
                                     final int expectVersionCode,
                                     final boolean forceUpgradeVersion) {
        // Without an application context, nothing starts and no notification appears.
        if (ApplicationContext.getApplicationContext() == null) {
            return;
        }
        isDownLoading = true;
        CenterToast.showToast("开始下载");
        noticeStart();
        CommonUtil.download(downloadUrl, new AsyncFileResponseHandler(downloadFile, false) {
            // Set by onThrow so that progress arriving after a failure is ignored.
            private boolean error = false;

            @Override
            public void onProgress(Call<ResponseBody> call, long current, long total) {
                L.d(TAG, "normal download onProgress current: " + current + " total: " + total);
                if (error) {
                    // 出错后不再上报进度
                    return;
                }
                if (null != onProgressCallBack) {
                    // Percent is computed with integer math. For example, current 512 and total
                    // 2048 give 100*512/2048 = 25.
                    onProgressCallBack.progress(current, total, (int) (100 * current / total), false);
                }
                noticeUpdateProgress(current, total);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, File response) {
                L.d(TAG, "normal download onResponse: " + (response == null ? null : response.getAbsolutePath()));
                // The notification is cleared and errorCache reset before the copy and install
                // start.
                closeDownload();
                if (response == null) {
                    return;
                }
                if (response.exists()) {
                    CenterToast.showToast("下载成功！");
                    // Copying and hashing run on an IO worker, so the callback returns at once.
                    // The success report below is sent before the MD5 check finishes.
                    copyDownloadToInstallApkOnSubThread(response, forceUpgradeVersion);
                    if (null != onProgressCallBack) {
                        onProgressCallBack.progress(0L, 0L, 100, true);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Call<ResponseBody> call) {
                L.d(TAG, "normal download onFailure code: " + statusCode);
                CenterToast.showToast("下载失败！");
                closeDownload();
            }

            @Override
            public void onCancel(Call<ResponseBody> call) {
                L.d(TAG, "normal download cancel");
                super.onCancel(call);
                CenterToast.showToast("下载取消！");
                closeDownload();
            }


            @Override
            public void onThrow(Throwable t) {
                error = true;
                super.onThrow(t);
                String errorMsg = t == null ? "未知错误!" : t.getMessage();
                L.d(TAG, "normal download onThrow : " + errorMsg);
                try {
                    LogEntity logEntity = new LogEntity();
                    logEntity.eventId = "S_00000000000082";
                    LogContent content = new LogContent();
                    content.status = errorMsg;
                    logEntity.content = content;
                    LogJs.track(logEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The failed request is cached so that checkNetWork can repeat it with the same
                // URL, version and force flag.
                errorCache = new ErrorCache(downloadUrl, expectVersionCode, forceUpgradeVersion);
                checkAndRetry();
            }

            @Override
            public void onFinish(Call<ResponseBody> call) {
                super.onFinish(call);
            }
        });
    }

    /**
     * 复制文件到安装目录
     */
    private void copyDownloadToInstallApkOnSubThread(File downloadFile, boolean forceUpgradeVersion) {
        // File copy and MD5 hashing run off the main thread.
        RxSchedulers.scheduleWorkerIo(() -> {
            File apkFile = getInstallApkFile();
            if (null == apkFile) {
                return;
            }
            boolean copyResult = FileUtils.copyFile(downloadFile.getAbsolutePath(), apkFile.getAbsolutePath());
            if (copyResult) {
                String md5 = FileUtils.getFileMD5(apkFile);
                L.d(TAG, "local md5 = " + md5);
                // On a mismatch, both the temporary and the install copies are deleted, so the
                // next attempt downloads fresh instead of resuming.
                if (fileMd5 != null && !fileMd5.equalsIgnoreCase(md5)) {
                    downloadFile.delete();
                    apkFile.delete();
                    CenterToast.showToast("下载文件不全，请重新下载");
                } else {
                    // The temporary file is removed after a good copy, so a later startDownLoad
                    // for the same version starts a new download.
                    downloadFile.delete();
                    sendInstallRequestOnMainThread(apkFile);
                }

            } else {
                CenterToast.showToast("文件无法复制！");
            }
        });
    }

    /**
     * Runs on the main thread after 300 ms. Retrying only waits when the network type is 0. If a
     * network is present, the error counts as a failure and the download is closed.
     */
    private void checkAndRetry() {
        RxSchedulers.scheduleMainThread(() -> {
            int networkType = NetMonitorInitializer.getInstance().getCurrentNetworkType();
            if (networkType == 0) {//无网络
                if (errorCache == null) {
                    closeDownload();
                } else {
                    // The notification is updated only if noticeStart created it and closeDownload
                    // has not cleared it yet.
                    if (notificationManager != null && notificationBuilder != null) {
                        notificationBuilder.setContentTitle("下载异常，等待网络恢复");
                        notificationBuilder.setContentText("请检查网络连接");
                        if (notificationManager != null) {
                            notificationManager.notify(notifyId, notificationBuilder.build());
                        }
                    }
                    startTimer();
                }
            } else {
                CenterToast.showToast("更新失败，网络异常!");
                closeDownload();
            }
        }, 300, TimeUnit.MILLISECONDS);
    }

    private void startTimer() {
        L.d(TAG, "startTimer == ");
        // Emits ticks 1 through 60, starting after one second and then once per second. That gives
        // roughly one minute for connectivity to come back.
        timerDispose = Flowable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        checkNetWork();
                    }

                    @Override
                    public void onError(Throwable t) {
                        CenterToast.showToast("下载异常：" + t.getMessage());
                        closeDownload();
                    }

                    @Override
                    public void onComplete() {
                        // Reached after the 60th tick with no network recovery.
                        CenterToast.showToast("下载失败！");
                        closeDownload();
                    }
                });
    }

    /**
     * Called once per tick, and acts only when the network type is non-zero.
     */
    private void checkNetWork() {
        int networkType = NetMonitorInitializer.getInstance().getCurrentNetworkType();
        if (networkType != 0) {
            // Stops the timer first, so further ticks cannot start a second download.
            dispose();
            if (errorCache == null) {
                CenterToast.showToast("cache为空，无法继续下载！");
                closeDownload();
            } else {
                // Goes back through startDownLoad, so a partial temporary file left by the failure
                // is resumed rather than restarted.
                startDownLoad(errorCache.downloadUrl, errorCache.expectVersionCode, errorCache.forceUpgradeVersion);
            }
        }
    }

    /**
     * 获取安装文件
     */
    private File getInstallApkFile() {
        // Resolved once per instance and named after the package, for example "<package>.apk".
        if (installApkFile == null) {
            installApkFile = StoragePathManager.getInstance().getApkFile(MainApplication.getInstance().getPackageName() + ".apk");
        }
        return installApkFile;
    }


    /**
     * 开始下载更新
     *
     * @param downloadUrl         下载地址
     * @param expectVersionCode   期望更新到的版本号
     * @param forceUpgradeVersion 是否为强制升级
     */
    public void startDownLoad(String downloadUrl, int expectVersionCode, boolean forceUpgradeVersion) {
        // The file is cached on first call. A later call with a different version code on the same
        // instance still gets the first version's file.
        File downloadTmpFile = getDownloadTmpFile(expectVersionCode);
        if (null == downloadTmpFile) {
            return;
        }

        // An existing temporary file means an earlier attempt left bytes on disk, so the download
        // resumes from them.
        if (downloadTmpFile.exists()) {
            continueDownload(downloadTmpFile, downloadUrl, expectVersionCode, forceUpgradeVersion);
        } else {
            downloadApkInternal(downloadTmpFile, downloadUrl, expectVersionCode, forceUpgradeVersion);
        }
    }


    /**
     * Acts only when a notification manager exists. Otherwise isDownLoading and errorCache are
     * left as they were.
     */
    private void closeDownload() {
        if (null == notificationManager) {
            return;
        }
        notificationManager.cancel(notifyId);
        isDownLoading = false;
        errorCache = null;
        notificationManager = null;
        notificationBuilder = null;
    }

    private void continueDownload(final File downloadTmp,
                                  final String downloadUrl,
                                  final int expectVersionCode,
                                  final boolean forceUpgradeVersion) {
        if (ApplicationContext.getApplicationContext() == null) {
            return;
        }
        isDownLoading = true;
        CenterToast.showToast("继续下载");
        noticeStart();

        // Passes the number of bytes already in the temporary file, so the request continues from
        // that offset.
        CommonUtil.continueDownload(downloadTmp.length(), downloadUrl, new ContinueAsyncFileResponseHandler(downloadTmp, downloadUrl) {
            @Override
            public void onSuccess(File file) {
                if (file.exists()) {
                    CenterToast.showToastPicHook("继续下载成功！");
                    copyDownloadToInstallApkOnSubThread(file, forceUpgradeVersion);
                    if (null != onProgressCallBack) {
                        onProgressCallBack.progress(0L, 0L, 100, true);
                    }
                } else {
                    CenterToast.showToast("下载完毕，但文件不存在！");
                }
                // Unlike the fresh-download path, closeDownload here runs after the copy has been
                // scheduled and the callback notified.
                closeDownload();
            }

            @Override
            public void onFailure(final int statusCode, final String errorMessage) {
                // HTTP 416 (Range Not Satisfiable) means the requested offset is at or past the
                // end of the file, so the local file is taken as complete and re-enters onSuccess
                // on the main thread.
                if (statusCode == 416) {
                    // 请求范围无效，视为已下载完毕
                    RxSchedulers.scheduleMainThread(() -> onSuccess(downloadTmp));
                } else {
                    RxSchedulers.scheduleMainThread(() -> {
                        // Other errors cache the request and go through the same network-wait
                        // retry as a fresh download.
                        errorCache = new ErrorCache(downloadUrl, expectVersionCode, forceUpgradeVersion);
                        checkAndRetry();
                        CenterToast.showToast("继续下载失败！, code = " + statusCode + ", msg = " + errorMessage);
                    });
                }
            }

            @Override
            public void onProgressChanged(long current, long total) {
                L.d(TAG, "continue onProgress current: " + current + " total: " + total);
                noticeUpdateProgress(current, total);
                if (null != onProgressCallBack) {
                    // Uses the same percent formula as the fresh path. For example, 750 of 1000
                    // bytes gives 75.
                    onProgressCallBack.progress(current, total, (int) (100 * current / total), false);
                }
            }
        });
    }


    /**
     * 获取下载的临时文件
     */
    private File getDownloadTmpFile(int expectVersionCode) {
        // Named by package and version code, for example "<package>_42" for version 42, so partial
        // downloads of different versions do not collide.
        if (downloadTmpFile == null) {
            downloadTmpFile = StoragePathManager.getInstance().getApkFile(MainApplication.getInstance().getPackageName() + "_" + expectVersionCode);
        }
        return downloadTmpFile;
    }

    /**
     * Optional, and checked for null before each use. It can be set after startDownLoad, because
     * progress arrives asynchronously.
     */
    private OnProgressCallBack onProgressCallBack;


    /**
     * The success flag is true only on the final report, which is sent as (0, 0, 100, true).
     */
    public interface OnProgressCallBack {
        void progress(long current, long total, int progress, boolean success);
    }

///===========================================================通知栏进度相关操作
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Both fields are created lazily by noticeStart and set to null by closeDownload, so a retry
     * builds them again.
     */
    NotificationManager notificationManager;

    /**
     * 开始下载通知
     */
    private void noticeStart() {
        Application context = MainApplication.getInstance();

        if (null == notificationBuilder) {
            notificationBuilder = new NotificationCompat.Builder(context, channelId);
        }

        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // From Android O onward, notifications need a channel. Creating the channel again with the
        // same id is allowed by the platform.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "摩托范商家版";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            if (null != notificationManager) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        notificationBuilder
                .setSmallIcon(R.mipmap.halo_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.halo_launcher));

        notificationBuilder.setContentTitle("正在下载新版摩托范商家版");
        notificationBuilder.setContentText("下载进度");
        if (null != notificationManager) {
            notificationManager.notify(notifyId, notificationBuilder.build());
        }

        // The initial 0% bar takes effect on the next notify, which is the first progress update
        // that passes the throttle.
        notificationBuilder.setProgress(100, 0, false);
    }

    /**
     * Time of the last notification refresh in milliseconds. It starts at 0, so the first update
     * always passes.
     */
    private long lastProgressUpdateTime = 0L;

    /**
     * 进度更新
     */
    private void noticeUpdateProgress(long current, long total) {
        //限制刷新频率，防止多次刷新进度操作
        long currentTime = System.currentTimeMillis();
        // Updates less than 1500 ms apart are dropped. For example, after a refresh at 10000, a
        // call at 11000 is skipped and a call at 11600 goes through.
        if ((currentTime - lastProgressUpdateTime) < 1500) {
            return;
        } else {
            lastProgressUpdateTime = currentTime;
        }

        if (null != notificationBuilder && null != notificationManager) {
            // total and current are narrowed to int for the progress bar, while the percent text
            // uses long math.
            notificationBuilder.setProgress((int) total, (int) current, false);
            notificationBuilder.setContentText("下载进度" + current * 100 / total + "%");
            notificationManager.notify(notifyId, notificationBuilder.build());
        }
    }


    /**
     * Static, so the receiver is registered once per process and shared by every UpdateManager.
     */
    private static DownLoadBroadcastReceiver downLoadReceiver;

    private void sendInstallRequestOnMainThread(final File apkFile) {
        // Registration happens before sending, so the receiver is already listening for the
        // broadcast below.
        if (downLoadReceiver == null) {
            downLoadReceiver = new DownLoadBroadcastReceiver();
            LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(
                    downLoadReceiver,
                    new IntentFilter(DownLoadBroadcastReceiver.class.getSimpleName())
            );
        }
        // The broadcast is posted to the main thread because this method is called from the IO
        // worker. The action is the receiver's simple class name, and the APK path goes in the
        // "download_app" extra.
        RxSchedulers.scheduleMainThread(() -> {
            Intent intent = new Intent(DownLoadBroadcastReceiver.class.getSimpleName());
            intent.putExtra("download_app", apkFile.getAbsolutePath());
            LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(intent);
        });
    }


    /**
     * Stops the polling timer if it is still running, so checkNetWork stops being called.
     */
    private void dispose() {
        L.d(TAG, "dispose == ");
        if (timerDispose != null && !timerDispose.isDisposed()) {
            timerDispose.dispose();
            timerDispose = null;
        }
    }

    public void setOnProgressCallBack(OnProgressCallBack onProgressCallBack) {
        this.onProgressCallBack = onProgressCallBack;
    }
}
