/*
 * Names the possible results of comparing a device with an available update.
 */
package com.fenravan.able.utils

enum class UpdateInfo {
    NOT_COMPATIBLE,
    UPDATE_REQUIRED,
    UPDATE_OPTIONAL,
    NO_UPDATE_AVAILABLE
}
