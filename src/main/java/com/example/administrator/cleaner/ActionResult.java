/*
 * Three result constants: one success and two distinct failure outcomes.
 */
package com.example.administrator.cleaner;

public enum ActionResult {
    ACTION_SUCCESS,
    ACTION_FAIL_REJECT_BY_CLIENT,
    ACTION_FAIL_ERROR,
}
