/*
 * Returns the text after the last dot of a file name, so "a.b.png" gives "png"; null, empty,
 * dotless or dot-ending names give "".
 */
package com.evritro.distribution.utils.helper;

public class FileExtensions {

  public static String getExtension(String fileName) {
    if (fileName == null || fileName.length() <= 0) return "";
    int lastPointIndex = fileName.lastIndexOf('.');
    if (lastPointIndex <= -1 ||
        lastPointIndex >= fileName.length() - 1) return "";
    return fileName.substring(lastPointIndex + 1);
  }

}
