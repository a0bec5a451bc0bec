/*
 * Complaint body filled only through setters, with no getters and no checks: the order number, the
 * chosen tag keys, free text and image strings.
 */
package com.dorrivan.lws.model.order;

import java.util.List;

/**
 * Request body of an order complaint.
 */
public class OrderComplaintModel {

    public String orderNo;
    public List<String> tagKey;
    public String content;
    /**
     * The lists are stored by reference, as passed in.
     */
    public List<String> image;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTagKey(List<String> tagKey) {
        this.tagKey = tagKey;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
