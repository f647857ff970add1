/*
 * Builds a filtered, limited query for file overviews and hands it to the file service, which
 * returns them as an Observable. The constructor fixes every criterion, so repeated getResults
 * calls send the same filter. Files are kept or dropped by whether they have a repair-order
 * estimation according to the HO flag, matched on the ATR flag, sorted by order number ascending,
 * and a fixed list of related paths is expanded.
 */
package com.brivimex.atelier.data.specifications.file;

import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.model.FileOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.utils.ObjectUtils;

import rx.Observable;

public class FileByHOAndATR implements RetrofitSpecification<FileOverview, FileInterface> {
    private final boolean HO;
    private final boolean showInAtr;
    private final Integer greaterThan;
    private int limit;
    private final Integer[] locations;

    public FileByHOAndATR(boolean isHO, boolean showIntAtr, Integer greaterThan, Integer[] locationsArray, int limit) {
        this.HO = isHO;
        this.showInAtr = showIntAtr;
        this.greaterThan = greaterThan;
        this.locations = locationsArray;
        // A limit of 0 counts as unset and becomes 250, so zero rows can never be requested; any
        // other value, including a negative one, passes through unchanged.
        if (limit == 0) {
            this.limit = 250;
        } else {
            this.limit = limit;
        }
    }

    @Override
    public Observable<FileOverview> getResults(FileInterface retroService) {
        Filter.FilterBuilder builder = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"exists\":%s}", "RepairOrderEstimationId", String.valueOf(HO))
                .extendFilter("\"%s\":%s", "Showinatr", String.valueOf(showInAtr))
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Ordernr")
                .extendFilter("\"%s\":%s", "IsShownInAtr", "true")
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(limit));

        // The location filter is skipped for a null or empty array and also when the first entry
        // is 0, so an array such as {0, 5} adds no location filter at all.
        if (locations != null && locations.length > 0 && locations[0] != 0) {
        	builder.extendFilter("\"%s\":{\"in\":%s}", "LocationId", ObjectUtils.arrayToStringArray(locations));
		}


        // Only files whose Id exceeds greaterThan are requested, for example 1200 keeps Id 1201
        // and up; null adds no bound.
        if (greaterThan != null) builder.extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", greaterThan.toString());

        builder.expandClass("Agent");
        builder.expandClass("Agent.Language");
        builder.expandClass("Damage");
        builder.expandClass("Damagenottoberepaired");
        builder.expandClass("Repairdesc");
        builder.expandClass("Remarks");
        builder.expandClass("RepairActivityComments");
        builder.expandClass("ExternVwgroupesFile");
        builder.expandClass("Status");
        builder.expandClass("Vehicle.Model");
        builder.expandClass("Vehicle.Model.Make");
        builder.expandClass("Owner");
        builder.expandClass("Owner.Language");
        builder.expandClass("Owner.Language.Country");
        builder.expandClass("FileAdmin");
        builder.expandClass("FileLogistic");
        builder.expandClass("FileLogistic.CountryIn");
        builder.expandClass("FileLogistic.CountryOut");
        builder.expandClass("FileLogistic.RemarksIn");
        builder.expandClass("FileLogistic.RemarksOut");
        builder.expandClass("FileLogistic.FileLogisticRentalType");

        return retroService.getFiles(builder.build().filter());
    }
}
