package com.example.administrator.cleaner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FileHeaderUtils
{
  public static File createHeaderFile(File file, String fileName)
  {
    try
    {
      // Any IOException yields null instead of propagating.
      return FileCopyUtils.copySkippingBytes(file, AsciiBytes.toBytes("MZ").length, fileName);
    }
    catch (IOException e)
    {
      return null;
    }
  }
  
  /**
   * True only when the file starts with the bytes of "MZ".
   */
  public static boolean hasMzHeader(File file)
    throws IOException
  {
    byte[] header = AsciiBytes.toBytes("MZ");
    int length = header.length;
    byte[] read = new byte[length];
    // 文件大小
    long fileLength = file.length();
    // 以只读方式映射文件并读取文件头
    try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r"))
    {
      // The whole file is mapped, not just the header; a file shorter than the header has none.
      randomAccessFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, fileLength).get(read, 0, length);
    }
    catch (BufferUnderflowException e)
    {
      return false;
    }
    for (int j = 0; j < length; j++)
    {
      if (header[j] != read[j])
      {
        return false;
      }
    }
    return true;
  }

  /**
   * 读取文件的前16字节和随后的15字节,分别转换为字符串.
   *
   * @return 两个字符串, 读取失败时返回两个空字符串
   */
  public static String[] readHeaderHashes(File file) {
    // Sixteen bytes, then fifteen: 31 in total, the same header length prepareFile passes to
    // FileCopyUtils.
    byte[] first = new byte[16];
    byte[] second = new byte[15];
    try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
      long length = file.length();
      // The mapping covers the whole file, but only the first 31 bytes are read.
      MappedByteBuffer buffer =
          randomAccessFile.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, length);
      for (int i = 0; i < 16; i++) {
        first[i] = buffer.get(i);
      }
      for (int i = 0; i < 15; i++) {
        second[i] = buffer.get(16 + i);
      }
      return new String[]{ZipHeaderProvider.encode(first), ZipHeaderProvider.encode(second)};
    } catch (IOException | IndexOutOfBoundsException e) {
      return new String[]{"", ""};
    }
  }

  /**
   * 返回新的File对象, 失败时返回null
   *
   * @param file     源文件
   * @param filename 文件名
   * @return 返回File, 创建失败, 返回null
   */
  public static File prepareFile(File file, String filename) {
    File result = null;
    try {
      // Any IOException is swallowed, so callers must check for null.
      result = FileCopyUtils.copySkippingBytes(file, 31, filename);
    } catch (IOException e) {
    }
    return result;
  }
}
