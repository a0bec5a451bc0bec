/*
 * Common response envelope with a status code and message, which subclasses extend with their
 * payload.
 */
package com.dorrivan.cityselect.bean;

public class BaseBean {

    public int code = 0;
    public  String msg = "";

}
