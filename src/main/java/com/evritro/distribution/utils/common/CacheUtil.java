/*
 * Measures and clears the app's cache storage. getDirSize adds up file lengths under a directory
 * recursively, and formatSize turns a byte count into a two-decimal KB, MB, GB or TB string.
 * getCacheSize and clearCache apply these to the internal cache directory, and to the external
 * cache directory only when external storage reports as mounted.
 */
package com.evritro.distribution.utils.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
    /**
     * 获取目录下所有文件（含子目录）的总大小
     */
    public static long getDirSize(File dir) throws Exception {
        long dirSize = 0;
        try {
            // listFiles returns null for a non-directory or an I/O error, which adds nothing to
            // the total. A null dir throws inside the try and also yields 0.
            File[] files = dir.listFiles();
            if(files!=null)
                for(File file:files)
                {
                    if(file.isDirectory()) {
                        // Subdirectory sizes come from the same recursion, so nested files at
                        // every depth are counted.
                        dirSize += getDirSize(file);
                    } else {
                        dirSize+=file.length();
                    }
                }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller gets the partial sum gathered so
            // far rather than an error.
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * 转换文件大小
     *
     * @return KB/MB/GB/TB
     */
    public static String formatSize(double fileS) {
        double kiloByte = fileS / 1024;
        // Anything under 1024 bytes is reported as "0K" rather than as a byte count.
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from the double's string form rounds its decimal text. For
            // example, 1536 bytes gives kiloByte 1.5, megaByte below 1, and "1.50KB".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }


    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 获取缓存的大小
     */
    public static String getCacheSize(Context context)  throws Exception{
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 清除文件
     */
    private static boolean deleteDir(File dir) {
        // Children are deleted first because File.delete removes only empty directories.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String aChildren : children) {
                    boolean success = deleteDir(new File(dir, aChildren));
                    if (!success) {
                        // The first child that fails to delete stops the walk, and its false is
                        // passed up to the top call.
                        return false;
                    }
                }

            }
        }
        // A null dir counts as success. Otherwise the result is whether this file or now-empty
        // directory was deleted.
        return dir == null || dir.delete();
    }
}
