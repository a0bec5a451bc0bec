package com.dorrivan.lws.model;

import java.util.List;

/**
 * A page of task orders.
 */
public class TaskOrderPageModel {

    public List<TaskOrderModel> page;

    public List<TaskOrderModel> getPage() {
        return page;
    }
}
