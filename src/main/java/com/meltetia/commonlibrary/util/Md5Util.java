/*
 * Computes MD5 digests of files and strings as hexadecimal text. The file version memory-maps the
 * whole file and hex-encodes in upper case, while the string version encodes in lower case. The
 * same bytes can therefore give results that differ in letter case. Both return an empty string
 * for missing input or a failed hash.
 */
package com.meltetia.commonlibrary.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

  /**
   * 获取文件MD5码
   *
   * @param file 文件
   * @return md5字符串
   */
  public static String getFileMD5(File file) {
    if (!file.exists()) {
      return "";
    }
    MessageDigest digest = null;
    FileInputStream in = null;
    MappedByteBuffer byteBuffer = null;
    try {
      in = new FileInputStream(file);
      // One read-only mapping covers the file from offset 0 to its full length.
      byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
      digest = MessageDigest.getInstance("MD5");
      digest.update(byteBuffer);
      return bytes2Hex(digest.digest());
    } catch (NoSuchAlgorithmException | IOException e) {
      e.printStackTrace();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }
    return "";
  }

  /**
   * 将byte数组转化成hex码
   *
   * @param data byte数组
   * @return hex字符串
   */
  public static String bytes2Hex(byte[] data) {
    // Each byte becomes two characters, so a 16-byte MD5 digest yields 32.
    char[] chars = new char[data.length << 1];
    char[] hexDigits =
        {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    for (int i = 0, j = 0; i < data.length; i++) {
      // The high nibble comes first: byte 0x3C gives '3' then 'C'. The mask keeps negative bytes
      // in the range 0 to 15 after the shift.
      chars[j++] = hexDigits[( data[i] >>> 4 ) & 0x0f];
      chars[j++] = hexDigits[data[i] & 0xf];
    }
    return new String(chars);
  }

  /**
   * 获取字符串md5
   */
  public static String md5(String string) {
    if (TextUtils.isEmpty(string)) {
      return "";
    }
    try {
      // getBytes uses the platform default charset, so non-ASCII text hashes according to that
      // encoding.
      byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes());
      String result = "";
      for (byte b : bytes) {
        String temp = Integer.toHexString(b & 0xff);
        // Pads values below 16 so every byte gives two digits; 0x0a becomes "0a" rather than "a".
        if (temp.length() == 1) {
          temp = "0" + temp;
        }
        result += temp;
      }
      return result;
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return "";
  }
}
