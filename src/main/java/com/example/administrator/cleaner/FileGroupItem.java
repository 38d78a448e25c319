package com.example.administrator.cleaner;

// 定义一个类：名字是FileGroupItem，它属于GroupedItem<FileInfo, FileInfo.Group>
public class FileGroupItem extends GroupedItem<FileInfo, FileInfo.Group> { // 文件组项类

}
