package com.dorrivan.lws.model;

/**
 * Request body changing the login password.
 */
public class UpdatePwdBean {
}
