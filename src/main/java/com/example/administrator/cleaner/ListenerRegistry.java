package com.example.administrator.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * Public mutable fields with no locking. Callers coordinate access.
 */
public class ListenerRegistry {

    public static int sCounter = 0;
    public static int DEFAULT_VERSION = 1;
    public static int NO_ID = -1;
    public long startTime;

    public int count = 0;
    public List<ValueHolder<FileInfo>> listeners = new ArrayList();
    

}
