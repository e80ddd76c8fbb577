/*
 * Generic answer wrapper; its public fields are filled from outside and read back through plain
 * getters, and T is the payload type.
 */
package com.box.music.bean;

/** Envelope of every MusicApi answer: status 1 is success, data the payload. */
public class BaseResponse<T> {

    public int status;
    public String msg;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
