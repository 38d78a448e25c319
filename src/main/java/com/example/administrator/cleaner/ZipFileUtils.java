/*
 * Copies the bytes of a zip archive's entries into one newly created temp file and returns that
 * file. The temp file is made before the archive is opened, so a file is returned even when
 * opening or reading fails.
 */
package com.example.administrator.cleaner;

import com.safedk.android.internal.partials.ButterKnifeFilesBridge;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;

public class ZipFileUtils {
    public static File extractToTempFile(File zipPath, String prefix) throws IOException {
        // Sits outside the try, so an IOException here reaches the caller; the prefix must be at
        // least three characters long.
        File tempFile = File.createTempFile(prefix, null);
        try (ZipInputStream inputStream = new ZipInputStream(new FileInputStream(zipPath))) {
            // every entry is written into the same temp file
            while (null != inputStream.getNextEntry()) {
                // Recreates the parent directory and the file if they were removed after
                // createTempFile.
                if (!tempFile.getParentFile().exists()) {
                    tempFile.getParentFile().mkdir();
                }
                if (!tempFile.exists()) {
                    tempFile.createNewFile();
                }

                try (BufferedOutputStream outputStream = new BufferedOutputStream(ButterKnifeFilesBridge.fileOutputStreamCtor(tempFile))) {
                    int count;
                    // Copies in 100-byte chunks, and read returns -1 at the end of the current
                    // entry, not at the end of the archive.
                    byte[] buffer = new byte[100];
                    while (-1 != (count = inputStream.read(buffer))) {
                        outputStream.write(buffer, 0, count);
                    }
                    outputStream.close();
                }
            }
            inputStream.close();
        } catch (Throwable e) {
        }
        // Anything thrown while reading or writing is caught above, so the caller gets the temp
        // file with whatever was written so far.
        return tempFile;
    }

}
