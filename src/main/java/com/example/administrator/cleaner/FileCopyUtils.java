package com.example.administrator.cleaner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileCopyUtils {
    private static final int NORMAL_BUFFER_SIZE = 1024 * 1024;

    public static File copySkippingBytes(File f, int skipHeaderSize, String tmpFilePrefix) throws IOException {
        long startTime = System.currentTimeMillis();
        File mDstFile = File.createTempFile(tmpFilePrefix, null);
        try (RandomAccessFile mSrcRandomFile = new RandomAccessFile(f, "r");
             RandomAccessFile mDstRandomFile = new RandomAccessFile(mDstFile, "rw")) {
            long pos = mSrcRandomFile.getFilePointer();
            for (int i = 0; i < skipHeaderSize; i++) {
                mSrcRandomFile.readByte();
            }
            long readpos = mSrcRandomFile.getFilePointer();
            byte tmp[] = new byte[NORMAL_BUFFER_SIZE];
            while (true) {
                int cnt = mSrcRandomFile.read(tmp);     // copy the following data from the src file directly
                if (-1 == cnt) {
                    break;
                }
                mSrcRandomFile.seek(pos);
                mDstRandomFile.write(tmp, 0, cnt);
                readpos+=cnt;
                pos+=cnt;
                mSrcRandomFile.seek(readpos);
            }

            mSrcRandomFile.close();
            mDstRandomFile.close();
        }
        return mDstFile;
    }

    public static void deleteFiles(File[] files) {
        long startTime = System.currentTimeMillis();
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
