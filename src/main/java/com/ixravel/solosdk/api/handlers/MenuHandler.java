/*
 * Declares Retrofit endpoints for reading the menu: menus, catalog, categories, items, modifier
 * groups and modifiers, ingredients, bundles, upsells, item search, best sellers and price
 * calculation. Many paths carry a fixed query string, such as include=allergen, and Retrofit
 * appends any @Query arguments after it with an ampersand. Two methods take a full @Url instead of
 * a path template, so the caller supplies the whole address. All responses are raw ResponseBody
 * values for the caller to parse and close.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MenuHandler {

    @GET("menus")
    Call<ResponseBody> getMenu(@HeaderMap Map<String, String> headers);

    @GET("menus/{menuId}/catalog")
    Call<ResponseBody> getMenuCatalog(@Path("menuId") String menuId, @HeaderMap Map<String, String> headers);

    /**
     * The fixed include in the annotation is sent on every call. Retrofit allows no placeholders
     * in this query part, only in the path.
     */
    @GET("menus/{menuId}/categories?include=locations")
    Call<ResponseBody> getCategories(@Path("menuId") String menuId, @HeaderMap Map<String, String> headers);

    /**
     * For example, menuId "3", categoryId "8" and pageSize "2" request
     * menus/3/categories/8/items?include=allergen,locations&page=2. A null pageSize drops the page
     * parameter.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items?include=allergen,locations")
    Call<ResponseBody> getCategoryItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId, @Query("page") String pageSize);

    /**
     * Same listing as getCategoryItems with a wider fixed include that also brings modifier groups
     * and ingredients.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items?include=itemModifierGroups,ingredients,allergen,locations")
    Call<ResponseBody> getCategoryItemsAllDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId, @Query("page") String pageSize);

    @GET("menus/{menuId}/categories/{categoryId}/items/{itemId}?include=allergen")
    Call<ResponseBody> getCategoryItemDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId, @Path("itemId") String itemId);

    @GET("menus/{menuId}/categories/{categoryId}/items/{itemId}/modifier-groups")
    Call<ResponseBody> getModifierGroupAPICall(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId, @Path("itemId") String itemId);

    /**
     * getModifierGroupItems and getSizes read the same modifiers route. Only this one sends a page
     * parameter.
     */
    @GET("modifier-groups/{modifierGroupId}/modifiers")
    Call<ResponseBody> getModifierGroupItems(@HeaderMap Map<String, String> headers, @Path("modifierGroupId") String modifierGroupId, @Query("page") String pageSize);

    @GET("modifier-groups/{groupId}/modifiers/{modId}")
    Call<ResponseBody> getModifierItem(@HeaderMap Map<String, String> headers, @Path("groupId") String groupId, @Path("modId") String modId);

    /**
     * An absolute url replaces the base URL entirely, and a relative one is resolved against it.
     */
    @GET
    Call<ResponseBody> getModifierItemDetailsFromLink(@HeaderMap Map<String, String> headers, @Url String url);

    @GET("menus/{menuId}/categories/{categoryId}/items/{menuItemId}/modifier-groups")
    Call<ResponseBody> getModifierGroups(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId, @Path("menuItemId") String menuItemId);

    @GET("menus/{menuId}/categories/{categoryId}/items/{menuItemId}/item-ingredients")
    Call<ResponseBody> getIngredients(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId, @Path("menuItemId") String menuItemId, @Query("page") String pageSize);

    @GET("menus/{menuId}/categories/{categoryId}/items/{menuItemId}/bundled-items")
    Call<ResponseBody> getBundles(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId, @Path("menuItemId") String menuItemId);

    @GET("ingredients/{ingredientId}")
    Call<ResponseBody> getIngredientDetails(@HeaderMap Map<String, String> headers, @Path("ingredientId") String ingredientId);

    @GET("modifier-groups/{modId}/modifiers")
    Call<ResponseBody> getSizes(@HeaderMap Map<String, String> headers, @Path("modId") String modifierGroupId);

    @GET("menus/{menuId}/categories/{categoryId}/items/{itemId}/?include=ingredient,modifierGroups,allergen")
    Call<ResponseBody> getItemsForChecking(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId, @Path("itemId") String itemId);

    /**
     * Posts a caller-built JsonObject to prices, so the request contains exactly the fields the
     * caller adds.
     */
    @POST("prices")
    Call<ResponseBody> callPrice(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

    @GET("menus/{menuId}/items")
    Call<ResponseBody> searchItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[name]") String name);

    /**
     * Same name search as searchItems with allergen data included.
     */
    @GET("menus/{menuId}/items?include=allergen")
    Call<ResponseBody> searchItemsWithAllergens(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[name]") String name);

    @GET("menus/{menuId}/items?filter[upsell]=1")
    Call<ResponseBody> getUpsellItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId);

    /**
     * Same upsell filter as getUpsellItems with a fixed include for ingredients, allergens,
     * locations and nested modifier data.
     */
    @GET("menus/{menuId}/items?filter[upsell]=1&include=ingredients,allergen,locations,modifierGroups,modifierGroups.locations,modifierGroups.modifiers.locations")
    Call<ResponseBody> getUpsells(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId);

    /**
     * This four-argument callItem filters by code under a menu. The three-argument callItem
     * further down filters by id on the top-level items path. The argument count alone picks the
     * route.
     */
    @GET("menus/{menuId}/items")
    Call<ResponseBody> callItem(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[code]") String code, @Query("include") String include);

    @GET("menus/{menuId}/items?include=modifierGroups,modifierItems,ingredients")
    Call<ResponseBody> callItemDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[id]") String itemId);

    /**
     * Unlike the overload above, which has a fixed include, this one takes include from the
     * caller, and a null include sends none. callItemUsingFilter builds the same request.
     */
    @GET("menus/{menuId}/items")
    Call<ResponseBody> callItemDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[id]") String itemId, @Query("include") String include);

    @GET("menus/{menuId}/items?include=ingredients,allergen,locations,modifierGroups,modifierGroups.locations,modifierGroups.modifiers.locations")
    Call<ResponseBody> callAllItemDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[id]") String itemId);

    @GET("menus/{menuId}/items")
    Call<ResponseBody> callItemUsingFilter(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[id]") String itemId, @Query("include") String include);

    @GET("items")
    Call<ResponseBody> callItem(@HeaderMap Map<String, String> headers, @Query("filter[id]") String itemId, @Query("include") String include);

    /**
     * Takes no path or query arguments, only headers.
     */
    @GET("reports/top-performing-products")
    Call<ResponseBody> bestSellers(@HeaderMap Map<String, String> header);

    @GET("menus/{menuId}/categories/{categoryId}?include=locations")
    Call<ResponseBody> callCategory(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId);

    /**
     * Takes no header map, so none of the per-call headers the other methods pass are sent.
     */
    @GET
    Call<ResponseBody> getCdn(@Url String location);
}
