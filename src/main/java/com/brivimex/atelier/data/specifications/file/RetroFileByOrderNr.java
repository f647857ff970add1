/*
 * Asks the file service for files with a given order number, kept or dropped by whether they have
 * a repair-order estimation according to the HO flag, sorted by order number. Unlike the other
 * file queries it sets no ATR, location or limit criteria.
 */
package com.brivimex.atelier.data.specifications.file;

import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.model.FileOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class RetroFileByOrderNr implements RetrofitSpecification<FileOverview, FileInterface> {
    private final boolean HO;
    private final Integer orderNr;

    public RetroFileByOrderNr(Integer orderNr, boolean isHO) {
        this.orderNr = orderNr;
        this.HO = isHO;
    }

    @Override
    public Observable<FileOverview> getResults(FileInterface retroService) {

        Filter.FilterBuilder builder = new Filter.FilterBuilder()
                .extendFilter("\"%s\":%s", "Ordernr", String.valueOf(orderNr))
                .extendFilter("\"%s\":{\"exists\":%s}", "RepairOrderEstimationId", String.valueOf(HO))
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Ordernr");

        // This expansion list leaves out Status, Vehicle, Owner and FileAdmin, which
        // FileByHOAndATR and RetroBySearchOption both include.
        builder.expandClass("Agent");
        builder.expandClass("Agent.Language");
        builder.expandClass("Damage");
        builder.expandClass("Damagenottoberepaired");
        builder.expandClass("Repairdesc");
        builder.expandClass("Remarks");
        builder.expandClass("RepairActivityComments");
        builder.expandClass("ExternVwgroupesFile");
        builder.expandClass("FileLogistic");
        builder.expandClass("FileLogistic.CountryIn");
        builder.expandClass("FileLogistic.CountryOut");
        builder.expandClass("FileLogistic.RemarksIn");
        builder.expandClass("FileLogistic.RemarksOut");
        builder.expandClass("FileLogistic.FileLogisticRentalType");

        String filter = builder.build().filter();

        return retroService.getFiles(filter);
    }
}
