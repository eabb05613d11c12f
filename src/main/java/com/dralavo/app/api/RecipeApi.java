package com.dralavo.app.api;

import b.a.x;

import com.dralavo.app.bean.AdTypeBean;
import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.bean.RecipeDetailBean;
import com.dralavo.app.bean.RecipeListBean;

import f.c.f_2;
import f.c.t;
import f.c.u;

import java.util.List;
import java.util.Map;

/**
 * Endpoint paths below are relative to BASE_URL.
 */
public interface RecipeApi {
    String BASE_URL = "https://api.cookbook.example";

    @f_2(a = "recipe-getRecipeDetail.html")
    x<BaseBean<RecipeDetailBean>> getRecipeDetail(@t(a = "id") String recipeId);

    @f_2(a = "recipe-getRecipeList.html")
    x<RecipeListBean> getRecipeList(@u Map<String, Object> options);

    /**
     * getCategoryList and getNextCategoryList call the same path and query. They differ only in
     * how the response is parsed.
     */
    @f_2(a = "recipe-getCategoryList.html")
    x<ListResponse<List<CategoryBean>>> getCategoryList(@t(a = "tags_id") String id);

    @f_2(a = "recipe-getCategoryList.html")
    x<ListResponse<List<CategoryBean.NextListBeanX>>> getNextCategoryList(@t(a = "tags_id") String id);

    //广告配置接口
    @f_2(a = "adsense.html")
    x<AdTypeBean> getAdsense(@t(a = "package") String packerName);

}
