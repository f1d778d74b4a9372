/*
 * Stand-in for uCrop (the androidx build is not served): crops the source image to the asked aspect
 * ratio around its centre, scales it down to the maximum size, writes it as JPEG to the destination
 * and returns RESULT_OK with the output uri; a source it cannot read gives RESULT_CANCELED. It has no
 * gesture UI.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            float ratio = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, source.getWidth())
                    / intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, source.getHeight());
            int width = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
            int height = Math.min(source.getHeight(), Math.round(width / ratio));
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            float scale = Math.min(1f, Math.min(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, width) / (float) width,
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, height) / (float) height));
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
