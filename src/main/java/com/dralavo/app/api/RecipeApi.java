/*
 * Retrofit service interface describing the recipe backend's GET endpoints, each returning an
 * RxJava Observable that emits the parsed response. Detail and category calls come wrapped in
 * BaseBean or ListResponse, while the recipe list and ad configuration map straight to their own
 * bean types.
 */
package com.dralavo.app.api;

import com.dralavo.app.bean.AdTypeBean;
import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.bean.RecipeDetailBean;
import com.dralavo.app.bean.RecipeListBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface RecipeApi {
    String BASE_URL = "https://api.cookbook.example";

    @GET("recipe-getRecipeDetail.html")
    Observable<BaseBean<RecipeDetailBean>> getRecipeDetail(@Query("id") String recipeId);

    @GET("recipe-getRecipeList.html")
    Observable<RecipeListBean> getRecipeList(@QueryMap Map<String, Object> options);

    @GET("recipe-getCategoryList.html")
    Observable<ListResponse<List<CategoryBean>>> getCategoryList(@Query("tags_id") String id);

    /**
     * Hits the same path with the same tags_id query as getCategoryList; only the element type the
     * JSON is parsed into differs.
     */
    @GET("recipe-getCategoryList.html")
    Observable<ListResponse<List<CategoryBean.NextListBeanX>>> getNextCategoryList(@Query("tags_id") String id);

    //广告配置接口
    @GET("adsense.html")
    Observable<AdTypeBean> getAdsense(@Query("package") String packageName);

}
