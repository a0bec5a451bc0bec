package com.dorrivan.lws.model;

import java.util.List;

/**
 * A page of items of any kind, with the total count.
 */
public class UniversalPageModel<T> {

    public List<T> page;
    public int totalCount;

    public List<T> getPage() {
        return page;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
