/*
 * Retrofit service for repair files and their attachments. Files are listed by a caller-built
 * filter or loaded singly by id with a fixed expands list. They are updated with PUT bodies. Raw
 * document bytes come back wrapped in Response. Signatures and documents go up as multipart POSTs
 * to the file's id. Each call returns an RxJava Observable, so the request starts only when
 * subscribed.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.DocumentOverview;
import com.brivimex.atelier.data.api.model.FileOverview;
import com.brivimex.atelier.data.model.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

public interface FileInterface {

    @GET("files/{filter}")
    Observable<FileOverview> getFiles(@Path("filter") String filter);

    /**
     * The id fills the whole filter value, and the expands array names the related records to
     * embed, such as agent, vehicle model and logistics.
     */
    @GET("files/{\"filter\":{id},\"expands\":[\"Agent\",\"Agent.Language\",\"Damage\",\"Damagenottoberepaired\",\"Repairdesc\",\"Remarks\",\"RepairActivityComments\",\"ExternVwgroupesFile\",\"CustomField\",\"CustomField.Type\",\"Vehicle.Model\",\"Vehicle.Model.Make\",\"Status\",\"Owner\",\"Owner.Language\",\"Owner.Language.Country\",\"FileAdmin\",\"FileLogistic\",\"FileLogistic.CountryIn\",\"FileLogistic.CountryOut\",\"FileLogistic.RemarksIn\",\"FileLogistic.RemarksOut\",\"FileLogistic.FileLogisticRentalType\"]}")
    Observable<FileOverview> getFile(@Path("id") int fileId);

    @PUT("files/{id}")
    Observable<FileOverview> updateFile(@Path("id") Integer id, @Body File file);

    /**
     * Sends the same PUT to files/{id} as updateFile, with the File object serialised as the body.
     */
    @PUT("files/{id}")
    Observable<FileOverview> updateChecklistId(@Path("id") Integer id, @Body File file);

    /**
     * Typing the result as Response keeps status and headers, and the given string becomes the
     * filter path segment.
     */
    @GET("files/{filter}")
    Observable<Response<ResponseBody>> downloadDocument(@Path("filter") String fileNumber);

    @GET
    Observable<Response<ResponseBody>> downloadDocumentDataContainer(@Url String fileNumber);

    @Multipart
    @POST("files/{id}")
    Observable<DocumentOverview> postSignature(@Path("id") int fileId, @Part MultipartBody.Part file, @Part("Type") RequestBody type);

    @Multipart
    @POST("files/{id}")
    Observable<DocumentOverview> uploadDocument (@Path("id") int fileId, @Part MultipartBody.Part file, @Part("CategoryNr") RequestBody categoryNr);


}
