package com.brivimex.atelier.data.api.model;

/**
 * Empty marker; only its type carries meaning to receivers.
 */
public class PlannedTasksRequestFinished {
}
