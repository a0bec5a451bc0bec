package com.dorrivan.lws.model;

import java.util.List;

/**
 * A page of history orders.
 */
public class HisOrderPageModel {

    public List<HisOrderModel> page;

    public List<HisOrderModel> getPage() {
        return page;
    }
}
