/*
 * Returns the app's folder directly under the external storage root, creating it first if it does
 * not exist. The returned path has no trailing separator.
 */
package com.meltetia.commonlibrary.util;

import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FilePathUtils {

  private static final String DIRECTORY_NAME = "工务园";

  public static String getGwyPath() {
    FileUtils.createOrExistsDir(
        Environment.getExternalStorageDirectory() + File.separator + DIRECTORY_NAME);
    return Environment.getExternalStorageDirectory() + File.separator + DIRECTORY_NAME;
  }
}
