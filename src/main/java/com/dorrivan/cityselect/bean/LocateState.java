package com.dorrivan.cityselect.bean;

/**
 * Constants for the 4 location states (INIT, LOCATING, SUCCESS, FAILED)
 */
public class LocateState {

    /**
     * 准备定位
     */
    public final static int INIT = 999;
    /**
     * 定位中
     */
    public final static int LOCATING = 111;
    /**
     * 定位成功
     */
    public final static int SUCCESS = 888;
    /**
     * 定位失败
     */
    public final static int FAILED = 666;
}
