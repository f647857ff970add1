/*
 * Queries personnel and updates their attendance toggle through the PersonnelInterface given at
 * construction. Both calls run on the IO scheduler and deliver on the Android main thread. update
 * sends a hand-built JSON body rather than the model and discards the response. query unwraps the
 * personnel list from each PersonnelOverview.
 */
package com.brivimex.atelier.data.api.repository;

import androidx.collection.ArrayMap;

import com.brivimex.atelier.data.api.PersonnelInterface;
import com.brivimex.atelier.data.api.model.PersonnelOverview;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonnelRetroRepository {
    private PersonnelInterface personnelInterface;

    public PersonnelRetroRepository(PersonnelInterface personnelInterface) {
        this.personnelInterface = personnelInterface;
    }

    public Observable<Personnel> update(Personnel model) {

        // Only the ToggleAttendance flag is sent, for example {"ToggleAttendance":true}. Other
        // fields of the model do not reach the server, and the target is chosen by the model id.
        Map<String, Boolean> value = new ArrayMap<>();
        value.put("ToggleAttendance", model.isToggleAttendance());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new  JSONObject(value).toString());

        // The response is mapped to null, so subscribers learn only that the call completed or
        // failed, never the updated personnel.
        return personnelInterface.updatePersonnel(model.getId(), body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .map(p -> null);
    }

    /**
     * The spec must be a RetrofitSpecification over PersonnelInterface, or the cast throws
     * ClassCastException.
     */
    public Observable<List<Personnel>> query(Specification<PersonnelOverview> spec) {
            return ((RetrofitSpecification<PersonnelOverview, PersonnelInterface>)spec).getResults(personnelInterface)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(PersonnelOverview::getPersonnels);
    }}
