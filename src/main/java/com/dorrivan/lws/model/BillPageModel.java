package com.dorrivan.lws.model;

import java.util.List;

/**
 * A page of wallet bill entries.
 */
public class BillPageModel {

    public List<BillModel> page;

    public List<BillModel> getPage() {
        return page;
    }
}
