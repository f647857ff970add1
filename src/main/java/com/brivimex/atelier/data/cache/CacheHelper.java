/*
 * Decides from an OkHttp request whether its response may be cached and for how long, using
 * ApiCall to split the URL into an endpoint and a data part. Only GET requests with a recognised
 * endpoint qualify; everything else yields false or -1. The two public methods agree for every
 * listed endpoint: whatever shouldCacheApiCall accepts gets a positive period from
 * getCacheTimeForApiCall. The conditional endpoints share the same private helpers. A new endpoint
 * therefore has to be added to both switches.
 */
package com.brivimex.atelier.data.cache;

import android.os.Build;

import com.brivimex.atelier.data.api.ApiCall;

import okhttp3.Request;

public class CacheHelper {
    public static boolean shouldCacheApiCall(Request request) {
        if (!request.method().equals("GET")) return false;

        ApiCall apiCall = ApiCall.fromUrl(request.url().toString());

        if (apiCall.endpoint == null) return false;

        // Endpoint names are matched exactly and case-sensitively, so DayColor matches but
        // daycolor does not. The listed uncached endpoints fall through to the same false as any
        // unknown name.
        switch (apiCall.endpoint) {
            case "company":
            case "locations":
            case "parttypes":
            case "repairactivitystopreason":
            case "customfieldtype":
            case "DayColor":
            case "status":
            case "AwsPresignedBaseUrl":
            case "communications":
                return true;

            case "configs":
                return shouldCacheConfigCall(apiCall.data);

            case "personnels":
                return shouldCachePersonnelsCall(apiCall.data);

            case "files":
                return shouldCacheFilesCall(apiCall.data);

            case "personnel":
            case "personnelability":
            case "tasktypes":

            case "file":
            case "orders":
            case "orderlines":
            case "activities":

            case "repairplanning":
            case "repairtasktypepartusages":
            case "repairactivitygroups":

            case "documents":

            case "checklistlines":
            case "checklistlinefiles":

            case "questions":
            case "answers":

            case "category":
                return false;
        }

        return false;
    }

    public static long getCacheTimeForApiCall(Request request) {
        if (!request.method().equals("GET")) return -1;

        ApiCall apiCall = ApiCall.fromUrl(request.url().toString());

        if (apiCall.endpoint == null) return -1;

        // -1 means do not cache. For example, locations gives days(7) = 604,800,000 ms,
        // customfieldtype gives hours(2) = 7,200,000 ms, and a cacheable configs call gives
        // 3,600,000 ms.
        switch (apiCall.endpoint) {
            case "company":

            case "DayColor":
            case "status":

            case "AwsPresignedBaseUrl":

            case "locations":
            case "parttypes":
            case "repairactivitystopreason":
                return CachePeriod.days(7);

            case "customfieldtype":
                return CachePeriod.hours(2);

            case "communications":
                return communicationsCachePeriod(apiCall.data);

            case "configs":
                return shouldCacheConfigCall(apiCall.data) ? CachePeriod.hours(1) : -1;

            case "personnels":
                return shouldCachePersonnelsCall(apiCall.data) ? CachePeriod.days(7) : -1;

            case "files":
                if( shouldCacheFilesCall(apiCall.data) ){
                    return CachePeriod.seconds(2);
                }else{
                    return -1;
                }
            case "personnel":
            case "personnelability":
            case "tasktypes":

            case "file":
            case "orders":
            case "orderlines":
            case "activities":

            case "repairplanning":
            case "repairtasktypepartusages":
            case "repairactivitygroups":

            case "documents":

            case "checklistlines":
            case "checklistlinefiles":

            case "questions":
            case "answers":

            case "category":
                break;
        }

        return -1;
    }

    /**
     * A personnels call is cached unless its data contains Id (case-sensitive). A request with
     * null data is cached.
     */
    private static boolean shouldCachePersonnelsCall(String data) {
        if (data == null) return true;
        return !(data.contains("Id"));
    }

    /**
     * A configs call is cached unless its data contains CREDITS. Null data counts as cacheable.
     */
    private static boolean shouldCacheConfigCall(String data) {
        if (data == null) return true;
        return !(data.contains("CREDITS"));
    }

    /**
     * A files call is cached when there is no data, on API level 21 or higher, or when the data
     * lacks generate_pdf. Only generate_pdf requests on older devices are excluded.
     */
    private static boolean shouldCacheFilesCall(String data) {
        return (data == null || Build.VERSION.SDK_INT>=21 || !(data.contains("generate_pdf")));
    }

    private static long communicationsCachePeriod(String data) {
        try { // If this is a GET /communications/id call, cache it for one day
            // Integer.parseInt also throws NumberFormatException for null, non-numeric or
            // out-of-range data, so those cases fall to the 15-second branch. Data 42 gives
            // 86,400,000 ms.
            Integer.parseInt(data);
            return CachePeriod.days(1);
        } catch (NumberFormatException e) { // If this is a GET /communications call, cache it for 15 seconds
            return CachePeriod.seconds(15);
        }
    }
}
