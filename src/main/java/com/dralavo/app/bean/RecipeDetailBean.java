/*
 * Full recipe returned by the detail request: title, thumbnail, counts, times and serving number
 * as strings, plus category, ingredient and step lists. DetailActivity reads title, thumb,
 * zb_datetime, zz_datetime, yc_number, sintro, stips and all three lists to fill its page.
 */
package com.dralavo.app.bean;

import java.util.List;

public class RecipeDetailBean {

    public String thumb;
    public String likecount;
    public String zb_datetime;
    public String viewcount;
    public String stips;
    public String created;
    public String sintro;
    public String title;
    public String id;
    public String yc_number;
    public String zz_datetime;
    public List<CatListBean> catList;
    public List<FoodListBean> foodList;
    public List<StepListBean> stepList;

    public static class CatListBean {

        public String catename;
        public String tags_id;
    }

    public static class FoodListBean {

        public String foodId;
        public String recipetype;
        public String amount;
        public String foodname;
    }

    public static class StepListBean {

        public String msgdesc;
        public String images;
        public String stepitem;
    }
}
