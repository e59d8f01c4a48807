/*
 * Declares a Retrofit POST that sends an FCMList body and decodes the reply as an FCMList.
 */
package com.sylevik.thirukkuralbook.retrofit.apiServices;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sylevik.thirukkuralbook.model.FCMList;

public interface APIService {
    @POST("/fcm/api/product/fcmuserinsert.php")
    Call<FCMList> insertFcmUser(@Body FCMList data);
}
