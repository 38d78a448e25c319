/*
 * Copies a file into a new temp file while dropping its first bytes, reading the rest in 1 MiB
 * chunks. A separate helper deletes regular files on a best-effort basis.
 */
package com.example.administrator.cleaner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileCopyUtils {
    private static final int NORMAL_BUFFER_SIZE = 1024 * 1024;

    /**
     * The caller owns the returned temp file. The header is skipped one byte at a time, so a
     * source shorter than skipHeaderSize ends in an EOFException and the created temp file is left
     * on disk.
     */
    public static File copySkippingBytes(File file, int skipHeaderSize, String tmpFilePrefix) throws IOException {
        File dstFile = File.createTempFile(tmpFilePrefix, null);
        try (RandomAccessFile src = new RandomAccessFile(file, "r");
             RandomAccessFile dst = new RandomAccessFile(dstFile, "rw")) {
            long pos = src.getFilePointer();
            for (int i = 0; i < skipHeaderSize; i++) {
                src.readByte();
            }
            long readPos = src.getFilePointer();
            byte[] buffer = new byte[NORMAL_BUFFER_SIZE];
            // After each read, seeking to readPos puts the pointer back on the next unread byte,
            // so the seek(pos) before it does not change what is read; with a 4-byte skip on a
            // 10-byte file, one read of 6 bytes is followed by -1.
            while (true) {
                int count = src.read(buffer);     // copy the following data from the src file directly
                if (-1 == count) {
                    break;
                }
                src.seek(pos);
                dst.write(buffer, 0, count);
                readPos+=count;
                pos+=count;
                src.seek(readPos);
            }

            src.close();
            dst.close();
        }
        return dstFile;
    }

    /**
     * Directories and missing entries are skipped and delete failures are ignored; a null array
     * throws on the loop.
     */
    public static void deleteFiles(File[] files) {
        for (File f : files) {
            if (f.exists() && f.isFile()) {
                try {
                    f.delete();
                } catch (Exception e) {
                }
            }
        }
    }
}
