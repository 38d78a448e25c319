package com.example.administrator.cleaner;

/**
 * Asks whether a promo notice is due.
 */
public class NoticeCheckEvent {
}
