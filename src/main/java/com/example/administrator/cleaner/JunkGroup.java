/*
 * checkState starts at 0, the value of UNCHECKED. PARTIAL is -1, and the static constants are
 * mutable ints.
 */
package com.example.administrator.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * One junk group of the clean screen: its items, their total size and how many of them are
 * checked. Public mutable fields with no locking; callers coordinate access.
 */
public class JunkGroup {

    public static int UNCHECKED = 0;
    public static int CHECKED = 1;
    public static int PARTIAL = -1;
    /**
     * Nothing here keeps size in step with items; whoever fills items has to update it.
     */
    public long size;

    public int checkState = 0;
    public List<ValueHolder<FileInfo>> items = new ArrayList();
    

}
