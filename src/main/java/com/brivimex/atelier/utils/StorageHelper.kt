/*
 * Returns the app-specific external pictures and movies directories, substituting a File with an
 * empty path when getExternalFilesDir returns null.
 */
package com.brivimex.atelier.utils

import android.content.Context
import android.os.Environment
import java.io.File

object StorageHelper {

    fun getPicturesStorageDirectory(context: Context): File =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File("")

    fun getVideosStorageDirectory(context: Context): File =
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: File("")
}
