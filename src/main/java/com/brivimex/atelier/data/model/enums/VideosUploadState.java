/*
 * Three upload states; their ordinals follow the declared order.
 */
package com.brivimex.atelier.data.model.enums;

public enum VideosUploadState {
    REQUESTED, IN_PROGRESS, FINISHED
}
