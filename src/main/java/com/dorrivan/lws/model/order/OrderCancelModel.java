/*
 * Cancellation detail made of a free-text reason, a list of tag objects and a boolean show flag.
 */
package com.dorrivan.lws.model.order;

import java.util.List;

public class OrderCancelModel {

    public String reason;
    public List<OrderCancelTagModel> tag;
    public boolean isShow;

    public String getReason() {
        return reason;
    }

    public List<OrderCancelTagModel> getTag() {
        return tag;
    }

    /**
     * The field is named isShow, but its accessors are isShow() and setShow(). Bean-style
     * introspection therefore sees the property as show.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTag(List<OrderCancelTagModel> tag) {
        this.tag = tag;
    }
}
