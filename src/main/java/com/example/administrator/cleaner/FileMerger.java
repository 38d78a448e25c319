/*
 * Gathers FileInfo holders into the inherited items list and keeps FileStatistics.totalSize equal
 * to the sizes it actually adds, dropping duplicates. addGroup merges FileGroupItems with the same
 * path into child Groups built by toGroup. addItem deduplicates plain holders by rules chosen from
 * the entry's kind. addItemAt appends with no duplicate check. Both merge methods scan and change
 * the list inside one lock on items, so a holder's size, the total and the list change together.
 */
package com.example.administrator.cleaner;

import android.text.TextUtils;

import java.util.List;

// 定义了一个类：名字是FileMerger，属于ItemCollection，合并重复项并统计总大小
public class FileMerger extends ItemCollection<FileStatistics, FileInfo> {

    // 添加组
    public void addGroup(FileGroupItem item) {
        FileInfo fileInfo = item.getValue();
        FileInfo.Group group = toGroup(fileInfo);
        // The lock makes the path search and the insert one step for concurrent callers of
        // addGroup and addItem. addItemAt does not take this lock itself.
        synchronized (items) {
            for (ValueHolder<FileInfo> holder : items) {
                if (holder instanceof FileGroupItem) {
                    FileGroupItem groupItem = (FileGroupItem) holder;
                    FileInfo holderInfo = holder.getValue();
                    // 已有相同路径的组项，合并到它的分组中
                    if (holderInfo.path.equals(fileInfo.path)) {
                        // Without byGroupKey, a key that a child already has is neither added nor
                        // counted; any other key is appended below.
                        for (FileInfo.Group existing : groupItem.getChildren()) {
                            // 如果以key分组
                            if (group.byGroupKey) {
                                // A grouped entry joins the first child that has a non-empty key,
                                // the same groupKey and no member with its key. Example: a child
                                // of size 100 with members [a] takes key b of size 50, giving
                                // members [a, b] and child size 150, while the holder and
                                // totalSize each grow by 50.
                                if (!TextUtils.isEmpty(existing.key) && !TextUtils.isEmpty(group.key)
                                        && ObjectUtils2.equals(group.groupKey, existing.groupKey) && !existing.members.contains(group.key)) {
                                    existing.members.add(group.key);
                                    // 记录totalSize和分组大小
                                    getStatistics().totalSize += fileInfo.size;
                                    existing.size += fileInfo.size;
                                    holderInfo.size += fileInfo.size;
                                    // Returning at the first accepting child keeps the size from
                                    // being counted twice.
                                    return;
                                }
                            } else if (ObjectUtils2.equals(existing.key, group.key)) {
                                return;
                            }
                        }
                        // No existing group took the entry, so it becomes a new child; a grouped
                        // one is seeded with its own key.
                        getStatistics().totalSize += fileInfo.size;
                        holderInfo.size += fileInfo.size;
                        if (group.byGroupKey) {
                            group.members.add(group.key);
                        }
                        groupItem.addChild(group);
                        return;
                    }
                }
            }
            // No holder has this path, so the item becomes a new entry with this group as its only
            // child. Its FileInfo size already equals the entry size, so only totalSize grows.
            getStatistics().totalSize += fileInfo.size;
            if (group.byGroupKey) {
                group.members.add(group.key);
            }
            item.addChild(group);
            super.addItem(item);
        }
    }

    @Override
    public void addItem(ValueHolder<FileInfo> newItem) {
        synchronized (items) {
            boolean found = false;
            for (ValueHolder<FileInfo> holder : items) {
                FileInfo item = newItem.getValue();
                FileInfo existing = holder.getValue();
                int kind = item.kind;
                // Kind 1 counts as a duplicate when the keys are equal. Kind 3 needs a non-empty
                // key and a holder with the same name. Any other kind is a duplicate when path or
                // name matches.
                if (kind != 1) {
                    if (kind != 3) {
                        // A different path with the same name is still a duplicate. A category-4
                        // holder unions the new extraPaths and adds the size only when some are
                        // new. Example: existing {a} and new {a, b} give {a, b} plus the size,
                        // while new {a} adds nothing.
                        if (!ObjectUtils2.equals(item.path, existing.path)) {
                            if (ObjectUtils2.equals(item.name, existing.name)) {
                                if (existing.category == 4 && !existing.extraPaths.containsAll(item.extraPaths)) {
                                    existing.extraPaths.addAll(item.extraPaths);
                                    getStatistics().totalSize += item.size;
                                    existing.size += item.size;
                                }
                                found = true;
                            }
                        } else {
                            found = true;
                        }
                    } else if (!TextUtils.isEmpty(item.key) && ObjectUtils2.equals(existing.name, item.name)) {
                        // The matching holder must be a FileItemWithPaths, or this cast throws
                        // ClassCastException.
                        FileItemWithPaths itemWithPaths = (FileItemWithPaths) holder;
                        List<String> paths = itemWithPaths.getPaths();
                        if (!paths.contains(item.key)) {
                            itemWithPaths.getValue().size += item.size;
                            getStatistics().totalSize += item.size;
                            paths.add(item.key);
                        }
                        found = true;
                    }
                } else if (ObjectUtils2.equals(existing.key, item.key)) {
                    found = true;
                }
                // The scan stops at the first match, so at most one holder absorbs the entry.
                if (found) {
                    break;
                }
            }
            // Only an entry that matched no holder is appended, with its full size counted.
            if (!found) {
                getStatistics().totalSize += newItem.getValue().size;
                super.addItem(newItem);
            }
        }
    }

    @Override
    public void addItemAt(ValueHolder<FileInfo> newItem, int index) {
        // No duplicate check is made here, so the caller must ensure the item is new, or totalSize
        // counts it twice.
        getStatistics().totalSize += newItem.getValue().size;
        super.addItemAt(newItem, index);
    }

    // 由文件信息生成分组
    private FileInfo.Group toGroup(FileInfo fileInfo) {
        FileInfo.Group group = new FileInfo.Group();
        group.size = fileInfo.size;
        group.byGroupKey = fileInfo.grouped;
        if (group.byGroupKey) {
            group.groupKey = fileInfo.groupKey;
        }
        group.key = fileInfo.key;
        return group;
    }

}
