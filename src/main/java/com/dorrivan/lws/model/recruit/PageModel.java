package com.dorrivan.lws.model.recruit;

/**
 * Paging and sort options of a worker query.
 */
public class PageModel {

    public int pageNo;
    public int pageSize;
    public int sort;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
