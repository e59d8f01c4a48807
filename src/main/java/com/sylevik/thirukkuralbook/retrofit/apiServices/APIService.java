package com.sylevik.thirukkuralbook.retrofit.apiServices;

import app.net.Call;

import cf.Body;
import cf.POST;

import com.sylevik.thirukkuralbook.model.FCMList;

public interface APIService {
    /**
     * The same type goes out as the body and comes back as the reply.
     */
    @POST("/fcm/api/product/fcmuserinsert.php")
    Call<FCMList> saveOrderDetails(@Body FCMList data);
}
