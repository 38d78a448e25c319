package com.example.administrator.cleaner;

// 定义一个类：名字是FileItem，属于ValueHolder的子类
public class FileItem extends ValueHolder<FileInfo> { // 文件项类
}
