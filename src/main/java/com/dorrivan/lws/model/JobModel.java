package com.dorrivan.lws.model;

/**
 * Request body of a job query.
 */
public class JobModel {
}
