/*
 * Plain holder of seven values, two ints and five strings, each written by its own setter with no
 * checks; with no getters, readers use the public fields, and unset values stay 0 or null.
 */
package com.dorrivan.lws.model;

/**
 * Client facts sent, encrypted, in the request header.
 */
public class Header {

    public int a1;
    public String a2;
    public String a3;
    public String p1;
    public String p2;
    public int p3;
    public String u1;

    public void setA1(int a1) {
        this.a1 = a1;
    }

    public void setA2(String a2) {
        this.a2 = a2;
    }

    public void setA3(String a3) {
        this.a3 = a3;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public void setP3(int p3) {
        this.p3 = p3;
    }

    public void setU1(String u1) {
        this.u1 = u1;
    }
}
