package com.example.administrator.cleaner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.channels.FileChannel;

public class FileHeaderUtils
{
  public static File createHeaderFile(File paramFile, String paramString)
  {
    try
    {
      // Any IOException yields null instead of propagating.
      return FileCopyUtils.copySkippingBytes(paramFile, AsciiBytes.toBytes("MZ").length, paramString);
    }
    catch (IOException e)
    {
      return null;
    }
  }
  
  /**
   * True only when the file starts with the bytes of "MZ".
   */
  public static boolean hasMzHeader(File paramFile)
    throws IOException
  {
    // 当前系统时间（毫秒）
    System.currentTimeMillis();
    byte[] arrayOfByte = AsciiBytes.toBytes("MZ");
    int i = arrayOfByte.length;
    byte[] arrayOfByte1 = new byte[i];
    // 文件大小
    long l = paramFile.length();
    // 以只读方式映射文件并读取文件头
    try (RandomAccessFile randomAccessFile = new RandomAccessFile(paramFile, "r"))
    {
      // The whole file is mapped, not just the header; a file shorter than the header has none.
      randomAccessFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, l).get(arrayOfByte1, 0, i);
    }
    catch (BufferUnderflowException e)
    {
      return false;
    }
    for (int j = 0; j < i; j++)
    {
      if (arrayOfByte[j] != arrayOfByte1[j])
      {
        return false;
      }
    }
    return true;
  }
}
