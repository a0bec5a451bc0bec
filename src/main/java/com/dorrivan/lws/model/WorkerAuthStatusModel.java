/*
 * Pairs an int reviewStatus with a nested WorkerAuthModel. The nested object stays null until set,
 * regardless of the status value, so readers need to check it before dereferencing.
 */
package com.dorrivan.lws.model;

public class WorkerAuthStatusModel {

    public int reviewStatus;
    public WorkerAuthModel workerAuthVO;

    public int getReviewStatus() {
        return reviewStatus;
    }

    public WorkerAuthModel getWorkerAuthVO() {
        return workerAuthVO;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setWorkerAuthVO(WorkerAuthModel workerAuthVO) {
        this.workerAuthVO = workerAuthVO;
    }
}
