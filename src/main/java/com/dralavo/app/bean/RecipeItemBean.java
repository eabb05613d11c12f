/*
 * Recipe list row: thumbnail, id, intro, title, creation time, and like and view counts as
 * strings.
 */
package com.dralavo.app.bean;

public class RecipeItemBean {

    public String thumb;
    public String id;
    public String sintro;
    public String title;
    public String created;
    public String likecount;
    public String viewcount;
}
