/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if anything throws, including a null argument.
 */
package com.evritro.distribution.utils.helper;

import java.security.MessageDigest;

public class Md5Util {

  public static String md5(String string) {
    char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
        'F'};
    String result = null;
    try {
      byte[] strTemp = string.getBytes();
      MessageDigest mdTemp = MessageDigest.getInstance("MD5");
      mdTemp.update(strTemp);
      byte[] md = mdTemp.digest();

      char str[] = new char[md.length * 2];
      int k = 0;
      for (byte byte0 : md) {
        // The byte is sign-extended to int, so the mask isolates the high nibble: 0xAB becomes
        // 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and & 0xf gives 0xA.
        str[k++] = hexDigits[byte0 >>> 4 & 0xf];
        str[k++] = hexDigits[byte0 & 0xf];
      }
      result = new String(str).toLowerCase();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

}
