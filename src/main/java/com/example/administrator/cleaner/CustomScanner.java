/*
 * Checks every JunkRules rule of every package against every search root and reports each
 * existing, non-empty rule folder. Reporting goes through the JunkScanTask base: postProgress for
 * the folder being sized, postItem for each hit and postFinished at the end.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Residual files: the folders that the rule data names for apps which are no longer installed.
 */
public class CustomScanner extends JunkScanTask {
    public CustomScanner(Context context) {
        super(context);
        // 3 is both this task's type and the type given to each FileInfo it posts.
        this.type = 3;
    }

    @Override
    public void run() {
        try {
            for (Map.Entry<String, List<JunkRules.Rule>> entry : JunkRules.getInstance().getRules().entrySet()) {
                // The whitelist is checked by package key, so all rules of a listed package are
                // skipped.
                if (isInWhitelist(entry.getKey())) {
                    continue;
                }
                for (JunkRules.Rule rule : entry.getValue()) {
                    for (String root : searchDirs) {
                        // Cancellation is checked once per rule and root, so a folder already
                        // being sized is finished first.
                        if (cancelled.get()) {
                            return;
                        }
                        // Root and rule path are joined by direct concatenation, so a rule path
                        // must start with a separator to land inside the root.
                        File dir = new File(root + rule.path);
                        if (dir.exists() && !isEmptyDir(dir.getPath())) {
                            postProgress(dir.getPath());
                            FileInfo info = new FileInfo(3, fileSize(dir), rule.packageName, true,
                                    rule.parentPath, rule.name, dir.getAbsolutePath());
                            postItem(info);
                        }
                    }
                }
            }
        } finally {
            // finally makes postFinished run on every exit, including the early return on cancel
            // and an exception from the loop.
            postFinished();
        }
    }
}
