/*
 * Copies a file into a new temp file while XOR-ing every byte with 42, reading the source through
 * its channel in 1 MiB chunks. Applying XOR with the same value twice restores each byte, so
 * running the copy on its own output gives back the source bytes. On any IOException the temp file
 * is deleted and the exception is rethrown, so callers get the complete copy or no file.
 */
package com.example.administrator.cleaner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class XorFileCopier {
    public static File copyToTempFile(File src, String prefix) throws IOException {
        File file = File.createTempFile(prefix, null);

        try (final FileOutputStream fileOutputStream = new FileOutputStream(file, true);
             final FileInputStream fileInputStream = new FileInputStream(src)) {

            FileChannel fileChannel = fileInputStream.getChannel();
            int bufferSize = 1024 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);

            int count = 0;
            // The whole buffer array is transformed, but only the first count bytes are written;
            // clear then resets the position for the next read.
            while ((count = fileChannel.read(buffer)) != -1) {
                xorBytes(buffer.array());
                fileOutputStream.write(buffer.array(), 0, count);
                ((Buffer) buffer).clear();
            }

            fileOutputStream.close();
            fileInputStream.close();
        } catch (IOException e) {
            file.delete();
            throw e;
        }

        return file;
    }

    private static void xorBytes(byte[] bytes) throws UnsupportedEncodingException {
        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] = (byte) (bytes[i] ^ 42);
        }
    }

}
