package com.dorrivan.lws.model;

/**
 * Request body of a registration through WeChat.
 */
public class RegisterByWeChatModel {
}
