/*
 * Ad-type response: a message, a status code and one record carrying the ad type, images and click
 * URL.
 */
package com.dralavo.app.bean;

public class AdTypeBean {

    public String Message;
    public RecordBean Record;
    public int Status;

    public static class RecordBean {

        public int adtype;
        public String images;
        public String clickurl;
    }
}
