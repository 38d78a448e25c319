package com.example.administrator.cleaner;

/**
 * An object that an ObjectPool keeps for reuse.
 */
interface Poolable {
}
