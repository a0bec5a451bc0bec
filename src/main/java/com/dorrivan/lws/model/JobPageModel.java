package com.dorrivan.lws.model;

/**
 * A page of jobs.
 */
public class JobPageModel {
}
