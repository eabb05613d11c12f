/*
 * Same envelope shape as BaseBean, except the payload field is named Recordset.
 */
package com.dralavo.app.api;

import java.io.Serializable;

public class ListResponse<T> implements Serializable {

    public int Status;
    public String Message;
    public T Recordset;

}
