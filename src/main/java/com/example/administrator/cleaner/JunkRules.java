/*
 * Parses the rule asset once into three structures kept for the life of the process: rules grouped
 * by package, a path list and a folder map in asset order. The getters return the live
 * collections, which stay empty until init succeeds, so init must run first. A parse or read
 * failure throws IllegalStateException and leaves loaded false.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The junk rule data, shipped as the asset junk_rules.json: the cache folders of apps by
 * package ("rules"), the folders where APK files are looked for ("paths") and junk folders with
 * their labels ("folders"). Paths are relative to a storage root.
 */
public class JunkRules {
    private static final JunkRules instance = new JunkRules();
    private final Map<String, List<Rule>> rules = new HashMap<>();
    private final List<String> paths = new ArrayList<>();
    private final Map<String, Folder> folders = new LinkedHashMap<>();
    private boolean loaded;

    public static JunkRules getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        // The synchronized method and the loaded flag together make concurrent callers parse the
        // asset only once.
        if (loaded) {
            return;
        }
        try (InputStream in = context.getAssets().open("junk_rules.json")) {
            // Reads the whole asset into memory and decodes it as UTF-8 before parsing.
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray ruleArray = data.getJSONArray("rules");
            for (int i = 0; i < ruleArray.length(); i++) {
                JSONObject item = ruleArray.getJSONObject(i);
                Rule rule = new Rule();
                // package and path are required and throw JSONException when absent. name and
                // parentPath fall back to the empty string, and wildcard falls back to false.
                rule.packageName = item.getString("package");
                rule.path = item.getString("path");
                rule.name = item.optString("name");
                rule.parentPath = item.optString("parentPath");
                rule.recursive = item.optBoolean("wildcard");
                // Rules for the same package are appended to one list in asset order, so a package
                // can own several folders.
                if (!rules.containsKey(rule.packageName)) {
                    rules.put(rule.packageName, new ArrayList<Rule>());
                }
                rules.get(rule.packageName).add(rule);
            }
            JSONArray pathArray = data.getJSONArray("paths");
            for (int i = 0; i < pathArray.length(); i++) {
                paths.add(pathArray.getString(i));
            }
            JSONObject folderObject = data.getJSONObject("folders");
            // folders keeps insertion order, which follows the order JSONObject.keys yields.
            for (java.util.Iterator<String> keys = folderObject.keys(); keys.hasNext(); ) {
                String path = keys.next();
                folders.put(path, new Folder(path, folderObject.getString(path)));
            }
            // Set only after every section has parsed, so a failed load leaves init able to run
            // again.
            loaded = true;
        } catch (IOException | JSONException e) {
            // Read and parse failures become an unchecked exception, so callers of init do not
            // have to catch them.
            throw new IllegalStateException("junk rule data unreadable", e);
        }
    }

    /**
     * Returns the map itself, not a copy. Reads are not synchronized, so they belong after init
     * has returned.
     */
    public Map<String, List<Rule>> getRules() {
        return rules;
    }

    public Iterable<String> getPaths() {
        return paths;
    }

    public Map<String, Folder> getFolders() {
        return folders;
    }

    public static class Rule {
        public String path;
        public String packageName;
        public String parentPath;
        public String name;
        /**
         * The path holds a wildcard level.
         */
        public boolean recursive;
    }

    /**
     * Immutable pair of a folder path and its display label; the path is also its key in folders.
     */
    public static class Folder {
        public final String path;
        public final String label;

        public Folder(String path, String label) {
            this.path = path;
            this.label = label;
        }
    }
}
