/*
 * Exposes stored settings as named, typed getters and setters on top of the PreferencesUtil passed
 * to the constructor, which handles every read and write. Location filters are kept per personnel
 * id under three key families: one set by the user, and one each for repair activities and planned
 * tasks, all merged on read. Other groups cover check and refresh timestamps, a per-file sort
 * index, an image counter, per-day colours, video upload state and switches derived from the
 * stored URL, account mode and group name.
 */
package com.brivimex.atelier.utils;

import android.graphics.Color;

import com.brivimex.atelier.data.api.model.DayColorOverview;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.ColourCombo;
import com.brivimex.atelier.data.model.enums.VideosUploadState;

import java.util.Calendar;

public class PreferenceHelper {

    private PreferencesUtil preferences;

    public PreferenceHelper(PreferencesUtil preferences){
        this.preferences = preferences;
    }

    // Locations

    public Integer[] getLocationFilters(int personnelId){
        // Each family defaults to an empty array when its key has never been written.
        Integer[] basicLocationFilters = preferences.loadArray("key_locations_filter_" + personnelId,
                new Integer[]{});

        Integer[] repairActivityLocationFilters = preferences.loadArray("key_repair_activities_locations_filter_" + personnelId,
                new Integer[]{});

        Integer[] plannedTaskLocationFilters = preferences.loadArray("key_planned_tasks_locations_filter_" + personnelId,
                new Integer[]{});

        // Merges the user filters with the repair-activity filters, then merges that result with
        // the planned-task filters, using CollectionUtils.mergeValues.
        Integer[] mergedLocationFilters = CollectionUtils.mergeValues(
                CollectionUtils.mergeValues(basicLocationFilters, repairActivityLocationFilters),
                plannedTaskLocationFilters
        );

        // When all three families are empty the caller gets a one-element array holding 0 rather
        // than an empty array.
        if(mergedLocationFilters.length <= 0){
            return new Integer[]{0};
        } else {
            return mergedLocationFilters;
        }
    }

    public Integer[] getLocationFiltersWithRepairActivities(int personnelId){
        return preferences.loadArray("key_repair_activities_locations_filter_" + personnelId,
                new Integer[]{});
    }

    public Integer[] getLocationFiltersWithPlannedTasks(int personnelId){
        return preferences.loadArray("key_planned_tasks_locations_filter_" + personnelId,
                new Integer[]{});
    }

    /**
     * A null or empty input is replaced by a fresh empty array, so saveArray is never handed null.
     */
    public void setUserLocationFilters(int personnelId, Integer[] locations){
        if(CollectionUtils.isEmpty(locations)){
            preferences.saveArray("key_locations_filter_" + personnelId, new Integer[]{});
        } else {
            preferences.saveArray("key_locations_filter_" + personnelId, locations);
        }
    }

    /**
     * Saves the repair-activity filters for the account's personnel and returns the negation of
     * CollectionUtils.containsSameValues on the previous and new arrays. With no account or no
     * personnel nothing is saved and false is returned.
     */
    public boolean setRepairActivitiesLocationFilters(Account account, Integer[] locations){
        if(account != null && account.getPersonnel() != null){
            int personnelId = account.getPersonnel().getId();
            Integer[] prevFilters = preferences.loadArray("key_repair_activities_locations_filter_" + personnelId,
                    new Integer[]{});
            // A null or empty input is both stored and compared as an empty array.
            if(CollectionUtils.isEmpty(locations)){
                preferences.saveArray("key_repair_activities_locations_filter_" + personnelId, new Integer[]{});
                return !CollectionUtils.containsSameValues(prevFilters, new Integer[]{});
            } else {
                preferences.saveArray("key_repair_activities_locations_filter_" + personnelId, locations);
                return !CollectionUtils.containsSameValues(prevFilters, locations);
            }
        }
        return false;
    }

    /**
     * Same contract as setRepairActivitiesLocationFilters, applied to the planned-task key family.
     */
    public boolean setPlannedTasksLocationFilters(Account account, Integer[] locations){
        if(account != null && account.getPersonnel() != null){
            int personnelId = account.getPersonnel().getId();
            Integer[] prevFilters = preferences.loadArray("key_planned_tasks_locations_filter_" + personnelId,
                    new Integer[]{});
            if(CollectionUtils.isEmpty(locations)){
                preferences.saveArray("key_planned_tasks_locations_filter_" + personnelId, new Integer[]{});
                return !CollectionUtils.containsSameValues(prevFilters, new Integer[]{});
            } else {
                preferences.saveArray("key_planned_tasks_locations_filter_" + personnelId, locations);
                return !CollectionUtils.containsSameValues(prevFilters, locations);
            }
        }
        return false;
    }

    /**
     * Empties the two derived families and leaves the user-set filters unchanged.
     */
    public void clearUnchangeableLocationFilters(Integer personnelId) {
        preferences.saveArray("key_repair_activities_locations_filter_" + personnelId, new Integer[]{});
        preferences.saveArray("key_planned_tasks_locations_filter_" + personnelId, new Integer[]{});
    }

    public long getLastTimeDriftCheck() {
        return preferences.loadLong("last_time_drift_check", 0);
    }

    public void setLastTimeDriftCheck(long current) {
        preferences.saveLong("last_time_drift_check", current);
    }

    public int getFileSortIndex(int fileNr) {
        return preferences.load("file_sort_index_" + fileNr, 0);
    }

    public void setFileSortIndex(int fileNr, int sortindex){
        preferences.save("file_sort_index_" + fileNr, sortindex);
    }

    public long getLastClockingErrorsCheck() {
        return preferences.loadLong("last_clocking_errors_check", 0);
    }

    public void setLastClockingErrorsCheck(long current) {
        preferences.saveLong("last_clocking_errors_check", current);
    }

    public long getLastClockingErrorId() {
        return preferences.loadLong("last_clocking_error_date", 0);
    }

    public void setLastClockingErrorId(long lastClockingError) {
        preferences.saveLong("last_clocking_error_date", lastClockingError);
    }

    public synchronized int getImageCounter() {
        return preferences.loadInt("image_counter", 0);
    }

    /**
     * Both counter methods synchronize on this helper, so the read, increment and write here
     * cannot interleave with another caller of the same instance. saveImmediately commits the new
     * value before returning.
     */
    public synchronized void increaseImageCounter() {
        preferences.saveImmediately("image_counter", getImageCounter() + 1);
    }

    /**
     * Returns "" when no URL is stored, whereas environment() falls back to a built-in default
     * URL.
     */
    public String getEnvironmentUrl(){
        return preferences.load("db_url", "");
    }

    public int getStoredAppVersion(){
        return preferences.load("stored_app_version", 0);
    }

    /**
     * Writes a fixed constant; getStoredAppVersion returns 0 until this has run, so a caller can
     * compare the two.
     */
    public void setStoredAppVersion() {
        preferences.save("stored_app_version", 2123091108);
    }

    /**
     * Each array is stored as one string joined with commas by TextUtils.join. A null background
     * array becomes seven null entries, and a null foreground array is computed from the
     * backgrounds by DayColorOverview.getContrastColours.
     */
    public void setDayColours(String[] backgroundColours, String[] foregroundColours) {
        if (backgroundColours == null) {
            backgroundColours = new String[7];
        }

        if (foregroundColours == null) {
            foregroundColours = new DayColorOverview().getContrastColours(backgroundColours);
        }

        preferences.save("day_background_colours", TextUtils.join(",", backgroundColours));
        preferences.save("day_foreground_colours", TextUtils.join(",", foregroundColours));
    }

    /**
     * Always returns seven combos. Any slot whose stored text is missing, blank or not a valid
     * colour holds null for that colour.
     */
    public ColourCombo[] getDayColours() {
        String foregroundString = preferences.load("day_foreground_colours", null);
        String backgroundString = preferences.load("day_background_colours", null);

        if (backgroundString == null) {
            // This placeholder splits into an empty array, because String.split drops trailing
            // empty strings, so every background stays null.
            backgroundString = ",,,,,,";
        }

        String[] backgroundColours = backgroundString.split(",");

        Integer[] backgroundColorsList = new Integer[7];
        // Entries are stored as hex digits without the leading #, so "FF0000" is parsed as
        // "#FF0000". An IllegalArgumentException from parseColor is ignored, which leaves that
        // slot null.
        for (int i = 0; i < Math.min(7, backgroundColours.length); i++) {
            if (!TextUtils.isNullOrBlank(backgroundColours[i])) {
                try {
                    backgroundColorsList[i] = Color.parseColor("#" + backgroundColours[i]);
                } catch (IllegalArgumentException e) {}
            }
        }

        String[] foregroundColours;
        // Missing or blank foreground text leaves all seven foregrounds null.
        if (TextUtils.isNullOrBlank(foregroundString)) {
            foregroundColours = new String[0];
        } else {
            foregroundColours = foregroundString.split(",");
        }

        Integer[] foregroundColorsList = new Integer[7];
        for (int i = 0; i < Math.min(7, foregroundColours.length); i++) {
            if (!TextUtils.isNullOrBlank(foregroundColours[i])) {
                try {
                    foregroundColorsList[i] = Color.parseColor("#" + foregroundColours[i]);
                } catch (IllegalArgumentException e) {}
            }
        }

        ColourCombo[] combo = new ColourCombo[7];
        for (int i = 0; i < 7; i++) {
            combo[i] = new ColourCombo(foregroundColorsList[i], backgroundColorsList[i]);
        }

        return combo;
    }

    /**
     * Derives the environment name from the stored database URL with TextUtils.extractEnvironment,
     * using a built-in default URL when none is stored.
     */
    public String environment() {
        return TextUtils.extractEnvironment(preferences.load("db_url", "https://test.workshop.example/api/v3/"));
    }

    public boolean usesVideos() {
        // Videos are enabled only for the five environment names listed here; any other name
        // returns false.
        switch (environment()) {
            case "vgedtesting08970":
            case "vwgrouptest9170":
            case "carhaus08830":
            case "audatexukdemo":
            case "artisaccidentcare":
                return true;
        }
        return false;
    }

    /**
     * Uploads move through three steps: requestVideoUploads sets the requested flag,
     * startVideoUploads clears that flag and marks the state IN_PROGRESS, and finishVideoUploads
     * marks it FINISHED.
     */
    public void requestVideoUploads() {
        preferences.save("video_upload_requested", true);
    }

    public void startVideoUploads() {
        preferences.save("video_upload_requested", false);
        preferences.save("video_upload_state", VideosUploadState.IN_PROGRESS.name());
    }

    public void finishVideoUploads() {
        preferences.save("video_upload_state", VideosUploadState.FINISHED.name());
    }

    public boolean isVideoUploadRequested() {
        return preferences.load("video_upload_requested", false);
    }

    /**
     * Falls back to FINISHED when nothing is stored. A stored string that is not a constant name
     * makes valueOf throw IllegalArgumentException.
     */
    public VideosUploadState getVideoUploadState() {
        return VideosUploadState.valueOf(preferences.load("video_upload_state", VideosUploadState.FINISHED.name()));
    }

    public void setAwsBaseUrl(String bucketUrl) {
        preferences.save("aws_base_url", bucketUrl);
    }

    public String getAwsBaseUrl() {
        return preferences.load("aws_base_url", "");
    }

    public boolean isMileageRequired() {
        return preferences.load("key_require_mileage", false);
    }

    public boolean shouldShowDateTimeOnPictures() {
        return preferences.load("date_time_pictures", false);
    }

    public boolean shouldShowJobVinOnPictures() {
        return preferences.load("show_job_vin_on_pictures", false);
    }

    /**
     * Both mode checks return false while no mode is stored.
     */
    public boolean isSingleAccountMode() {
        return "modus_single".equals(preferences.load("modus", ""));
    }

    public boolean isMultipleAccountMode() {
        return "modus_multiple".equals(preferences.load("modus", ""));
    }

    /**
     * -1 means no refresh has been recorded, and isFirstRefresh treats that as earlier than today.
     */
    public long getLastRefreshTimestamp() {
        return preferences.loadLong("key_last_data_refresh_timestamp", -1);
    }

    public void updateLastRefreshTimestamp() {
        preferences.saveLong("key_last_data_refresh_timestamp", System.currentTimeMillis());
    }

    public void resetLastRefreshTimestamp() {
        preferences.remove("key_last_data_refresh_timestamp");
    }

    /**
     * Truncates the current time to local midnight. Example: a last refresh at 23:00 yesterday is
     * below today's midnight, so the result is true, while one at 08:00 today gives false.
     */
    public boolean isFirstRefresh() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayInMillis = today.getTimeInMillis();
        return getLastRefreshTimestamp() < todayInMillis;
    }

    /**
     * This check and showChargeType are exact opposites over the stored GROUP_NAME; when no name
     * is stored, auto refresh is allowed and the charge type is hidden.
     */
    public boolean autoRefreshDataAllowed() {
        return !"vw_group_es".equals(preferences.load("GROUP_NAME", null));
    }

    public boolean showChargeType() {
        return "vw_group_es".equals(preferences.load("GROUP_NAME", null));
    }

    /**
     * Set by requestRefreshTasks and cleared by setTasksRefreshed; false until the first request.
     */
    public boolean shouldRefreshTasks() {
        return preferences.load("key_should_refresh_tasks", false);
    }

    public void requestRefreshTasks() {
        preferences.save("key_should_refresh_tasks", true);
    }

    public void setTasksRefreshed() {
        preferences.save("key_should_refresh_tasks", false);
    }

    private long getLastEnvironmentRefreshTimestamp() {
        return preferences.loadLong("key_last_environment_refresh_timestamp", 0);
    }

    public void setLastEnvironmentRefreshTimestamp() {
        preferences.saveLong("key_last_environment_refresh_timestamp", System.currentTimeMillis());
    }

    /**
     * True when no environment refresh has been recorded (0) or when more than 3,600,000 ms have
     * passed since the last one; exactly one hour still gives false.
     */
    public boolean shouldLoadEnvironment() {
        long lastEnvironmentRefreshTimestamp = getLastEnvironmentRefreshTimestamp();

        if (lastEnvironmentRefreshTimestamp == 0) {
            return true;
        }

        long currentTimestamp = System.currentTimeMillis();

        if (currentTimestamp - lastEnvironmentRefreshTimestamp > 60 * 60 * 1000) { // One hour has passed since last refresh
            return true;
        } else {
            return false;
        }
    }

    /**
     * Defaults to true, unlike the other boolean switches here, so reports show until the option
     * is stored as false.
     */
    public boolean shouldShowTechnicianReports() {
        return preferences.load("option_show_technician_reports", true);
    }

}
