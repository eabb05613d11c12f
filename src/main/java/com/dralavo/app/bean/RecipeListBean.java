/*
 * Recipe list response: rows arrive in the inherited Recordset, and PageData adds the current page
 * and the page count.
 */
package com.dralavo.app.bean;

import com.dralavo.app.api.ListResponse;

import java.util.List;

public class RecipeListBean extends ListResponse<List<RecipeItemBean>> {

    public RecipePageDataBean PageData;

    public static class RecipePageDataBean {

        public int Page;
        public String Pages;
    }
}
