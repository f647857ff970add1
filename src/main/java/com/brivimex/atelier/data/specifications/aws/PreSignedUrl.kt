/*
 * Request specification that asks the AWS API interface for a pre-signed URL for the file name
 * given at construction.
 */
package com.brivimex.atelier.data.specifications.aws

import com.brivimex.atelier.data.api.AwsInterface
import com.brivimex.atelier.data.api.model.AwsOverview
import com.brivimex.atelier.ui.base.RetrofitSpecification
import rx.Observable

class PreSignedUrl(private val fileName: String) : RetrofitSpecification<AwsOverview, AwsInterface> {

    override fun getResults(retroInterface: AwsInterface): Observable<AwsOverview> = retroInterface.getPreSignedUrl(fileName)
}
