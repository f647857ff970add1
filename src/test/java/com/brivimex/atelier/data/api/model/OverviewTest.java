package com.brivimex.atelier.data.api.model;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Responses are read with Gson as the app reads them.
 */
public class OverviewTest {

    private final Gson gson = new Gson();

    @Test
    public void okResponseWithFilesIsValid() {
        FileOverview overview = gson.fromJson("{\"status\":\"OK\",\"files\":[{\"Id\":12}]}", FileOverview.class);

        assertTrue(overview.isValid());
        assertTrue(overview.hasFiles());
    }

    @Test
    public void okResponseWithoutFilesIsNotValid() {
        FileOverview overview = gson.fromJson("{\"status\":\"OK\",\"files\":[]}", FileOverview.class);

        assertFalse(overview.isValid());
    }

    @Test
    public void warningResponseIsNotValidEvenWithResults() {
        DocumentOverview overview = gson.fromJson(
                "{\"status\":\"WARNING\",\"code\":\"WARNING_ROW_LIMIT_REACHED\",\"documents\":[{\"Id\":1}]}",
                DocumentOverview.class);

        assertFalse(overview.isValid());
    }

    @Test
    public void awsOverviewNeedsOkAndUrl() {
        assertTrue(gson.fromJson("{\"status\":\"OK\",\"url\":\"https://aws.test/\"}", AwsOverview.class).isValid());
        assertFalse(gson.fromJson("{\"status\":\"OK\",\"url\":\" \"}", AwsOverview.class).isValid());
        assertFalse(gson.fromJson("{\"status\":\"ERROR\",\"url\":\"https://aws.test/\"}", AwsOverview.class).isValid());
    }
}
