/*
 * Declares one Retrofit POST call that sends an FCMList as the request body and reads an FCMList
 * reply.
 */
package com.sylevik.thirukkuralbook.retrofit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIService {
    @POST("/fcm/api/product/fcmuserinsert.php")
    Call<FCMList> saveorderdetails(@Body FCMList _items);
}
