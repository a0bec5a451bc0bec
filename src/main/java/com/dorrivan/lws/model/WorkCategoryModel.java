package com.dorrivan.lws.model;

import java.util.List;

/**
 * A top work category with its work types.
 */
public class WorkCategoryModel {

    public List<WoCaItemModel> child;

    public List<WoCaItemModel> getChild() {
        return child;
    }
}
