// Stand-in for the maker's library class FileUtils: deletes a folder's contents.
package com.calravel.softstaolibrary.library.utils;

import java.io.File;

public class FileUtils {

    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) return;
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFolderFile(child.getPath(), true);
        }
        if (deleteThisPath) file.delete();
    }
}
