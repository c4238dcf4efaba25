// Stand-in for the maker's library class SaveBitmapFile: saves a picture to the app's pictures folder.
package com.calravel.softstaolibrary.library.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.calravel.softstaolibrary.library.widget.LZToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SaveBitmapFile {

    private final Bitmap bitmap;
    private final Context context;

    private SaveBitmapFile(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
    }

    public static SaveBitmapFile getInstence(Bitmap bitmap, Context context) {
        return new SaveBitmapFile(bitmap, context);
    }

    public Runnable getSaveFileRunnable() {
        return () -> {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = context.getFilesDir();
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                LZToast.getInstance(context).showToast("图片已保存至" + file.getPath());
            } catch (Exception e) {
                LZToast.getInstance(context).showToast("图片保存失败");
            }
        };
    }
}
