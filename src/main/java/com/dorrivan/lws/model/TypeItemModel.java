package com.dorrivan.lws.model;

/**
 * One work type item.
 */
public class TypeItemModel {
}
