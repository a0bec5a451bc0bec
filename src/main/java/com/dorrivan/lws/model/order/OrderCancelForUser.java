/*
 * Describes one cancellation: a nested OrderCancelModel carrying the reason and tags, the cancel
 * time as text, and a worker id and name. The nested object is held by reference, so changes made
 * through getCancel() show up in this object too.
 */
package com.dorrivan.lws.model.order;

public class OrderCancelForUser {

    public OrderCancelModel cancel;
    public String cancelTime;
    public String workerId;
    public String workerName;

    public OrderCancelModel getCancel() {
        return cancel;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getWorkerId() {
        return workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setCancel(OrderCancelModel cancel) {
        this.cancel = cancel;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }
}
