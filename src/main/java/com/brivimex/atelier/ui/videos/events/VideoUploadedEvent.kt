/*
 * Carries the id of a file whose video upload has finished.
 */
package com.brivimex.atelier.ui.videos.events

class VideoUploadedEvent(val fileId: Int)
