package com.dorrivan.lws.model;

/**
 * Details of a job.
 */
public class JobDetailModel {
}
