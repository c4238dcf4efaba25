// Stand-in for the GalleryFinal library's photo picker: the gallery is a device, so it "picks" the jpg/png files in a folder (System property galleryfinal.dir, else the app's external files or cache dir).
package cn.finalteam.galleryfinal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        List<PhotoInfo> photos = new ArrayList<>();
        File dir = folder();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            // Files come back in name order, capped at maxSize, with no choice made by a user; the
            // library instead opens its own photo selection screen and returns what is ticked
            // there.
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (photos.size() < maxSize && f.isFile()
                        && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    PhotoInfo info = new PhotoInfo();
                    info.setPhotoPath(f.getAbsolutePath());
                    photos.add(info);
                }
            }
        }
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (photos.isEmpty()) callback.onHanlderFailure(requestCode, "没有找到图片");
            else callback.onHanlderSuccess(requestCode, photos);
        });
    }

    private static File folder() {
        String dir = System.getProperty("galleryfinal.dir");
        if (dir != null && !dir.isEmpty()) return new File(dir);
        Context app = application();
        if (app == null) return null;
        File ext = app.getExternalFilesDir(null);
        return ext != null ? ext : app.getCacheDir();
    }

    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
