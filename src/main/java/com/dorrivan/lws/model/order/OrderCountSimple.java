/*
 * Three int counters, work, task and recruit, each 0 until set and independent of one another. The
 * class keeps no total and accepts negative values.
 */
package com.dorrivan.lws.model.order;

public class OrderCountSimple {
    public int work;
    public int task;
    public int recruit;

    public int getRecruit() {
        return recruit;
    }

    public int getTask() {
        return task;
    }

    public int getWork() {
        return work;
    }

    public void setRecruit(int recruit) {
        this.recruit = recruit;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public void setWork(int work) {
        this.work = work;
    }
}
