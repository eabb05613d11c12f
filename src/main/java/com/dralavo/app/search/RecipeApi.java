/*
 * Single access point for the recipe requests. Each method takes the request observable from
 * App.api for the given id, map or package name, passes it through Countdown.schedule and returns
 * it, so callers only subscribe. RecipeApi keeps no request state of its own, and the one shared
 * instance comes from getInstance.
 */
package com.dralavo.app.search;

import com.dralavo.app.App;
import com.dralavo.app.api.BaseBean;
import com.dralavo.app.api.ListResponse;
import com.dralavo.app.bean.AdTypeBean;
import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.bean.RecipeDetailBean;
import com.dralavo.app.bean.RecipeListBean;
import com.dy.rx.Countdown;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class RecipeApi {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    static RecipeApi instance;

    /**
     * Created lazily on the first call. The method is synchronized so that two threads calling at
     * once still end up sharing one instance.
     */
    public static synchronized RecipeApi getInstance() {
        if (instance == null)
            instance = new RecipeApi();
        return instance;
    }


    public Observable<ListResponse<List<CategoryBean.NextListBeanX>>> getSubCategories(String tags_id) {
        return Countdown.schedule(App.api.getNextCategoryList(tags_id));
    }

    /**
     * The map is sent as given. The activities put pageSize, pageNo, tags_id, keyword and orderby
     * into it before each call.
     */
    public Observable<RecipeListBean> getRecipeList(Map<String, Object> map) {
        return Countdown.schedule(App.api.getRecipeList(map));
    }

    public Observable<ListResponse<List<CategoryBean>>> getCategories(String tags_id) {
        return Countdown.schedule(App.api.getCategoryList(tags_id));
    }

    public Observable<BaseBean<RecipeDetailBean>> getRecipeDetail(String tag_id) {
        return Countdown.schedule(App.api.getRecipeDetail(tag_id));
    }

    public Observable<AdTypeBean> getAdType(String packageName) {
        return Countdown.schedule(App.api.getAdsense(packageName));
    }
}
