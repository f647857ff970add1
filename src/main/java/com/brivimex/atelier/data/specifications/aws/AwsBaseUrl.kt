/*
 * Request specification that, given the AWS API interface, returns that interface's base-URL call
 * as an observable overview.
 */
package com.brivimex.atelier.data.specifications.aws

import com.brivimex.atelier.data.api.AwsInterface
import com.brivimex.atelier.data.api.model.AwsOverview
import com.brivimex.atelier.ui.base.RetrofitSpecification
import rx.Observable

class AwsBaseUrl : RetrofitSpecification<AwsOverview, AwsInterface> {

    override fun getResults(retroInterface: AwsInterface): Observable<AwsOverview> = retroInterface.getBaseUrl()
}
