/*
 * Request specification that fetches the company overview through the company API interface and
 * takes no parameters.
 */
package com.brivimex.atelier.data.specifications.companies

import com.brivimex.atelier.data.api.CompanyInterface
import com.brivimex.atelier.data.api.model.CompanyOverview
import com.brivimex.atelier.ui.base.RetrofitSpecification
import rx.Observable

class GetCompany : RetrofitSpecification<CompanyOverview, CompanyInterface> {

    override fun getResults(retroInterface: CompanyInterface): Observable<CompanyOverview> = retroInterface.getCompany()
}
