package com.brivimex.atelier.data.api.repository

import com.brivimex.atelier.data.api.MissingImagesInterface
import com.brivimex.atelier.data.model.MissingImages
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * MissingImages RetroRepository
 */
class MissingImagesRetroRepository(private val missingImagesInterface: MissingImagesInterface) {

    /**
     * Check the missing images and return the result, or null when the response is invalid
     */
    fun checkMissingImages(missingImages: MutableList<MissingImages>): Observable<List<MissingImages>?> {
        val query = missingImagesInterface.check(missingImages)

        // The map runs on the main thread after observeOn.
        return query.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            // An invalid response is emitted as null rather than as an error, so subscribers must
            // check for null.
            if (it.isValid()) {
                it.result
            } else {
                null
            }
        }
    }
}
