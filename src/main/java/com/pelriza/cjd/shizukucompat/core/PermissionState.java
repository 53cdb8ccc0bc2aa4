/*
 * A uid's decision; the permission store keeps only GRANTED and DENIED.
 */
package com.pelriza.cjd.shizukucompat.core;

public enum PermissionState {
    ASK,
    GRANTED,
    DENIED
}
