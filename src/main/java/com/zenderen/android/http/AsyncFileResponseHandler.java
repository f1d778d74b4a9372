/*
 * Downloads a response body into a file. A successful response with a body skips the parent's
 * synchronous onFinish and starts a copy on an io thread. Each chunk posts a progress update to
 * the main thread. At the end the copy posts either onResponse with the file or onThrow, each
 * followed by onFinish. Failed statuses, and a success with no body, take the parent path to the
 * two-argument onFailure and then onFinish.
 */
package com.zenderen.android.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 将响应体写入文件：在 io 线程写入，进度与结果回到主线程；onFinish 在写完之后回调
 */
public abstract class AsyncFileResponseHandler extends ApiResponseHandler<ResponseBody> {

    private final File file;
    /**
     * Passed to FileOutputStream: true keeps existing bytes and writes after them; false truncates
     * the file first.
     */
    private final boolean append;

    /**
     * @param append true 时追加到文件末尾，否则覆盖
     */
    public AsyncFileResponseHandler(File file, boolean append) {
        this.file = file;
        this.append = append;
    }

    public abstract void onProgress(Call<ResponseBody> call, long current, long total);

    public abstract void onResponse(Call<ResponseBody> call, File response);

    public abstract void onFailure(int statusCode, Call<ResponseBody> call);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Overriding here stops the parent's finally block from calling onFinish before the io
        // copy has even started.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.code(), call, response.headers(), response.body());
        } else {
            // A success with a null body lands in onSuccess below with res null, and the parent
            // then calls onFinish.
            super.onResponse(call, response);
        }
    }

    @Override
    public void onSuccess(int code, Call<ResponseBody> call, Headers headers, ResponseBody res) {
        if (res == null) {
            onFailure(code, call);
            return;
        }
        RxSchedulers.scheduleWorkerIo(() -> {
            // OkHttp reports -1 when the length is unknown, so total may stay -1 while current
            // grows.
            long total = res.contentLength();
            long current = 0;
            // try-with-resources closes both streams whether the copy finishes or throws.
            try (InputStream in = res.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                    current += length;
                    // Copied to a final local so each posted lambda keeps its own count; reads of
                    // 8192, 8192 and 3616 bytes of a 20000-byte body post 8192, 16384 and 20000.
                    final long progress = current;
                    RxSchedulers.scheduleMainThread(() -> onProgress(call, progress, total));
                }
            } catch (Exception e) {
                // Any exception from read or write ends the copy, and onResponse is not called;
                // bytes already written stay in the file.
                RxSchedulers.scheduleMainThread(() -> {
                    onThrow(e);
                    onFinish(call);
                });
                return;
            }
            RxSchedulers.scheduleMainThread(() -> {
                onResponse(call, file);
                onFinish(call);
            });
        });
    }

    @Override
    public void onFailure(int code, Call<ResponseBody> call, Headers headers, ResponseBody res) {
        onFailure(code, call);
    }
}
