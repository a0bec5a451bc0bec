package com.dorrivan.lws.model;

/**
 * One activity record.
 */
public class ActivityRecordModel {
}
