/*
 * Requests a UK productivity report for one person over a period, sending the filters as a JSON
 * string.
 */
package com.brivimex.atelier.data.specifications.reports

import com.brivimex.atelier.data.api.ReportInterface
import com.brivimex.atelier.data.api.model.UkProductivityOverview
import com.brivimex.atelier.ui.base.RetrofitSpecification
import rx.Observable

class UkProductivityByUser(private val periodStart: String, private val periodEnd: String, private val personnelId: Int)
    : RetrofitSpecification<UkProductivityOverview, ReportInterface> {

    override fun getResults(retroInterface: ReportInterface): Observable<UkProductivityOverview> {
        // With start "S", end "E" and id 7 this gives
        // {"PeriodStart":"S","PeriodEnd":"E","PersonnelId":7}, where the id is an unquoted number
        // and the strings go in unchanged.
        val params = "{" +
                "\"PeriodStart\":\"" + periodStart + "\"," +
                "\"PeriodEnd\":\"" + periodEnd + "\"," +
                "\"PersonnelId\":" + personnelId +
                "}"

        return retroInterface.getUkProductivities(params)
    }
}
