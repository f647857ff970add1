/*
 * Retrofit service for repair activities. It reads them by nested task type, task and activity
 * filters, by a flat filter, or by id. It writes them with PUTs carrying either a full
 * RepairActivity or an AnswerSet. It attaches documents through multipart POSTs to the activity
 * id.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.AnswerSet;
import com.brivimex.atelier.data.api.model.DocumentOverview;
import com.brivimex.atelier.data.api.model.RepairActivityOverview;
import com.brivimex.atelier.data.model.RepairActivity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface RepairActivityInterface {

    /**
     * The three strings fill their path segments in order, narrowing from task type to task to
     * activity.
     */
    @GET("tasktypes/{taskTypeFilter}/tasks/{taskFilter}/activities/{activityFilter}")
    Observable<RepairActivityOverview> getRepairActivityByFile(@Path("taskTypeFilter") String taskType, @Path("taskFilter") String taskParent, @Path("activityFilter") String repairGroup);

    @PUT("activities/{id}")
    Observable<RepairActivityOverview> updateRepairActivity (@Path("id") Integer id, @Body RepairActivity repairActivity);

    /**
     * Same PUT address as updateRepairActivity, but the body is an AnswerSet in place of a full
     * activity.
     */
    @PUT ("activities/{id}")
    Observable<RepairActivityOverview> sendRepairActivityAnswers (@Path("id") Integer id, @Body AnswerSet answerSet);

    @GET ("activities/{filter}")
    Observable<RepairActivityOverview> getRepairActivityByFilter(@Path("filter") String filter);

    @GET ("activities/{id}")
    Observable<RepairActivityOverview> getRepairActivity(@Path("id") Integer id);

    @Multipart
    @POST("activities/{id}")
    Observable<DocumentOverview> uploadDocument (@Path("id") int activityId, @Part MultipartBody.Part file, @Part("CategoryNr") RequestBody categoryNr);

    /**
     * Like uploadDocument, but also sends a FileId form field before CategoryNr in the multipart
     * body.
     */
    @Multipart
    @POST("activities/{id}")
    Observable<DocumentOverview> uploadDocumentWithFile (@Path("id") int activityId, @Part MultipartBody.Part file,@Part("FileId") RequestBody fileId, @Part("CategoryNr") RequestBody categoryNr);

}
