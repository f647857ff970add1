/*
 * Request specification that sends a document's file as the request body to a pre-signed URL
 * through the external AWS interface.
 */
package com.brivimex.atelier.data.specifications.aws

import com.brivimex.atelier.data.api.AwsExternalInterface
import com.brivimex.atelier.data.model.Document
import com.brivimex.atelier.ui.base.RetrofitSpecification
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import java.io.File

class UploadVideo(private val preSignedUrl: String, private val video: Document) : RetrofitSpecification<Void, AwsExternalInterface> {

    override fun getResults(retroInterface: AwsExternalInterface): Observable<Void> {
        val file = File(video.path)
        // The body is always typed video/mp4, and OkHttp reads the file's bytes when the request
        // is written, not here.
        val requestFile = RequestBody.create(MediaType.parse("video/mp4"), file)
        return retroInterface.uploadVideo(preSignedUrl, requestFile)
    }
}
