/*
 * Runs a text search for file overviews against the file service, combined with the same HO, ATR
 * and location criteria as FileByHOAndATR. Results are sorted by order number ascending and capped
 * at ten. The filter is rebuilt on each getResults call from the constructor's fields, and the
 * expanded paths match those of FileByHOAndATR.
 */
package com.brivimex.atelier.data.specifications.file;

import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.model.FileOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.utils.ObjectUtils;

import rx.Observable;

public class RetroBySearchOption implements RetrofitSpecification<FileOverview, FileInterface> {
    private final boolean HO;
    private final boolean showInAtr;
    private final String item;
    private final Integer[] locations;

    /**
     * The search text comes first among the parameters but is stored as given, without trimming or
     * a null check.
     */
    public RetroBySearchOption(String option, boolean isHO, boolean showInAtr, Integer[] locationsAsArray) {
        this.HO = isHO;
        this.showInAtr = showInAtr;
        this.locations = locationsAsArray;

        this.item = option;
    }

    @Override
    public Observable<FileOverview> getResults(FileInterface retroService) {
        Filter.FilterBuilder builder = new Filter.FilterBuilder()
                .searchItem(item)
                .extendFilter("\"%s\":{\"exists\":%s}", "RepairOrderEstimationId", String.valueOf(HO))
                .extendFilter("\"%s\":%s", "Showinatr", String.valueOf(showInAtr))
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Ordernr")
                .extendFilter("\"%s\":%s", "IsShownInAtr", "true")
                .extendFilter("\"Limit\":\"%s\"", "10");

        // As in FileByHOAndATR, a null or empty array or a first entry of 0 drops the location
        // filter, so {0, 5} searches every location.
        if (locations != null && locations.length > 0 && locations[0] != 0) {
            builder.extendFilter("\"%s\":{\"in\":%s}", "LocationId", ObjectUtils.arrayToStringArray(locations));
        }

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
