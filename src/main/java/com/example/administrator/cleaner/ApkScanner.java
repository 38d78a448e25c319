/*
 * Looks for leftover junk that belongs to installed apps, using per-package rules from JunkRules.
 * scanPackages walks the installed package names collected by JunkScanTask and runs each matching
 * rule. Recursive rules go through scanWildcard, which expands a wildcard level against real
 * folders. Other rules go through scanSearchDirs, which checks one fixed path under each search
 * root. Hits are posted as items over EventBus through addItem or addGroupedItem, and run posts
 * the finish event in every case.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.text.TextUtils;

import com.example.administrator.cleaner.base.app.BaseApplication;
import com.memory.cleaner.master.R;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件分类扫描类
 */
public class ApkScanner extends JunkScanTask {
    /**
     * Package name to its list of rules, read once from the JunkRules singleton when the scanner
     * is built.
     */
    private Map<String, List<JunkRules.Rule>> rules;

    public ApkScanner(Context context) {
        super(context);
        // Type 2 travels in the ScanFinishedEvent so listeners can tell this scanner's finish
        // apart from the others.
        this.type = 2;
        rules = JunkRules.getInstance().getRules();
    }

    /**
     * Joins each search root with the rule's relative path and reports it if it exists. An
     * exception for one root is swallowed so the remaining roots are still tried.
     */
    private void scanSearchDirs(JunkRules.Rule rule) {
        postProgress(rule.path);
        for (String searchDir : searchDirs) {
            if (cancelled.get()) {
                return;
            }
            try {
                File rubbishFile = new File(searchDir + rule.path);
                if (rubbishFile.exists()) {
                    // The size passed here is 0 because addItem recomputes it with fileSize.
                    addItem(rubbishFile, AppInfoUtils.getAppLabel(BaseApplication.getAppContext(), rule.packageName), rule.packageName, rule.parentPath, rule.recursive, 0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only installed packages that have rules are scanned, so a rule for an app that is not
     * installed never runs. Keys are trimmed before the lookup because the rule map is matched on
     * the bare name.
     */
    protected void scanPackages() {
        for (String packageName : appLabels.keySet()) {
            if (cancelled.get()) {
                return;
            }
            packageName = packageName.trim();
            if (rules.containsKey(packageName)) {
                for (JunkRules.Rule rule : rules.get(packageName)) {
                    if (cancelled.get()) {
                        return;
                    }
                    if (rule.recursive) {
                        scanWildcard(rule);
                    } else {
                        scanSearchDirs(rule);
                    }
                }
            }
        }
    }

    /**
     * Handles only rule paths that contain the decoded wildcard marker; other paths do nothing
     * here. The part before the first marker is a fixed root whose children are listed under each
     * search root. A child counts when its relative path matches the pattern from buildPattern.
     * The full path is then rebuilt with that child's name in place of the wildcard level, and it
     * is posted only if that path exists.
     */
    protected void scanWildcard(final JunkRules.Rule rule) {
        if (cancelled.get()) {
            return;
        }
        // Guard: if the marker is absent, indexOf returns -1 and the substring call on the next
        // lines would throw.
        if (rule.path.contains(StringDecoder.decode(""))) {
            String pkg = rule.path;
            String root = pkg.substring(0, pkg.indexOf(StringDecoder.decode("")));
            String[] levels = pkg.split(StringDecoder.decode(""));
            Pattern pattern = buildPattern(levels);
            for (String rootDir : searchDirs) {  //多个文件扫描路径
                if (cancelled.get()) {
                    return;
                }
                File dir = new File(rootDir + root);
                if (!dir.exists()) {
                    continue;
                }
                File[] files = null;
                try {
                    files = dir.listFiles();
                } catch (Throwable e) {
                    continue;
                }
                if (ObjectUtils2.isEmpty(files)) {
                    continue;
                }
                for (File file : files) {
                    if (cancelled.get()) {
                        return;
                    }
                    if (file.exists()) {
                        // The pattern is built from rule-relative levels, so the absolute path is
                        // first made relative to the search roots.
                        String path = CachePathProvider.getRelativePath(searchDirs, file.getAbsolutePath());
                        Matcher matcher = pattern.matcher(path);
                        // find accepts a match anywhere in the relative path, not only across the
                        // whole string.
                        if (matcher.find()) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < levels.length; i++) {
                                if (cancelled.get()) {
                                    return;
                                }
                                String level = null;
                                // Every level that starts with the marker is replaced by this
                                // child's name; all other levels are copied as written.
                                if (levels[i].startsWith(StringDecoder.decode(""))) {
                                    level = file.getName();
                                } else {
                                    level = levels[i];
                                }
                                // Empty pieces from the split are dropped so no doubled separators
                                // enter the rebuilt path.
                                if (!TextUtils.isEmpty(level)) {
                                    sb.append(StringDecoder.decode("") + level);
                                }
                            }
                            File subFile = new File(rootDir + sb.toString());
                            if (subFile.exists()) {
                                // The whole rule path is the group key, so every folder expanded
                                // from one wildcard rule shares one group.
                                addGroupedItem(subFile, rule.name, rule.packageName, rule.parentPath, pkg, 0);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        // postFinished sits in finally, so the finish event goes out even when the scan throws or
        // stops on cancel.
        try {
            scanPackages();
        } catch (Exception e) {
        } finally {
            postFinished();
        }
    }

    /**
     * Joins the non-empty levels up to and including the first wildcard level and stops there.
     * Every occurrence of a further decoded string is then stripped before the pattern is
     * compiled.
     */
    private Pattern buildPattern(String[] levels) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < levels.length; i++) {
            if (!TextUtils.isEmpty(levels[i])) {
                sb.append(StringDecoder.decode("") + levels[i]);
            }
            if (levels[i].startsWith(StringDecoder.decode(""))) {
                break;
            }
        }
        return Pattern.compile(sb.toString().replace(StringDecoder.decode(""), ""));
    }

    /**
     * Works like addItem but marks the item as grouped under groupKey. The name falls back only to
     * the app label, and the size argument is replaced by fileSize. A directory is posted only
     * when it has children, and a file only when its size is above 0.
     */
    private void addGroupedItem(File file, String name, String packageName,
                                String path, String groupKey, long size) {
        File cacheFile = file;
        if (TextUtils.isEmpty(name)) {
            name = AppInfoUtils.getAppLabel(BaseApplication.getAppContext(), packageName);  //获取应用名称
        }
        name = String.format(context.getString(R.string.clean_str_junk_suffix),
                ObjectUtils2.cleanName(name).replaceAll("", ""));
        FileInfo junkInfo = new FileInfo(
                2, size, packageName, true, path, name, cacheFile.getAbsolutePath());
        junkInfo.groupKey = groupKey;
        junkInfo.grouped = true;
        junkInfo.size = fileSize(file);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (ObjectUtils2.isEmpty(files)) {
                return;
            }
            postItem(junkInfo);
        } else {
            if (junkInfo.size > 0){
                postItem(junkInfo);
            }
        }
    }
}
