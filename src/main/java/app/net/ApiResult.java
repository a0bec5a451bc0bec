/*
 * Holds the server's response envelope: a status code, which BaseObserver and DecryptInterceptor
 * treat as success when it is 1, a payload of type T, and a message.
 */
package app.net;

import java.io.Serializable;

/**
 * @Description:  网络请求返回结果
 */

public class ApiResult<T> implements Serializable {

    public int code;
    public T data;
    public String msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
