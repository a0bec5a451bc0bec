/*
 * Evaluation body set only through setters: order number, an integer score, text and a list of
 * image strings, none of them checked here.
 */
package com.dorrivan.lws.model.order;

import java.util.List;

/**
 * Request body of an order evaluation.
 */
public class OrderEvaluateModel {

    public String orderNo;
    public int score;
    public String content;
    /**
     * The image list is kept by reference.
     */
    public List<String> image;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
