/*
 * Generic response envelope holding a status code, a message and one payload Record of type T.
 */
package com.dralavo.app.api;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

    public int Status;
    public String Message;
    public T Record;


}
