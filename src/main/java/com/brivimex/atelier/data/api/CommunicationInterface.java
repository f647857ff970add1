package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.CommunicationOverview;
import com.brivimex.atelier.data.model.Communication;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * All four GETs share the "communications/{...}" template; only the segment's content tells the
 * server whether it holds a filter, an id or an id list.
 */
public interface CommunicationInterface {

	// Get the general communications matching the given filter
	@GET("communications/{filter}")
	Observable<CommunicationOverview> getGeneralCommunications(@Path("filter") String filter);

	// Get communication by id
	@GET("communications/{id}")
	Observable<CommunicationOverview> getCommunicationById(@Path("id") String id);

	// Get the communications with given id's
	@GET("communications/{ids}")
	Observable<CommunicationOverview> getCommunicationByIds(@Path("ids") String ids);

	// Get all communications matching the given file filter
	@GET("communications/{filter}")
	Observable<CommunicationOverview> getCommunicationsForFile(@Path("filter") String filter);

	// Creates or updates the given communication
	@POST("communications")
	Observable<CommunicationOverview> updateCommunication(@Body Communication communication);

}
