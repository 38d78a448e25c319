/*
 * Static helpers: the last segment of a slash-separated path, a fixed list of class types, and a
 * version label.
 */
package com.example.administrator.cleaner;

import com.memory.cleaner.master.R;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * With no '/', lastIndexOf gives -1 and the whole string is returned; "a/b/c.txt" gives
     * "c.txt", and a trailing slash gives "".
     */
    public static String lastPathSegment(String path) {
        int idx = path.lastIndexOf("/");
        return path.substring(idx + 1);
    }

    public static List<Class> classTypes = new ArrayList<Class>() {{
        add(int.class);
        add(String.class);
        add(byte[].class);
        add(Integer.class);
    }};



    public static String getVersionName() {
        // Fills the version string resource's format with the fixed name given here.
        return String.format(ResourceUtils.getString(R.string.version), "1.1.2");
    }
}
