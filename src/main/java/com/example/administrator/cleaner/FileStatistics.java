package com.example.administrator.cleaner;

// 定义一个类：名字是FileStatistics
public class FileStatistics {

    // 初始化总大小
    public long totalSize;

}
