/*
 * Builds the APIService proxy from a Retrofit client rooted at BASE_URL; the private constructor
 * blocks instantiation.
 */
package com.sylevik.thirukkuralbook.retrofit;

public class AppUtils {

   public static final String BASE_URL = "https://www.kuralapps.example";
   private AppUtils() {}

   public static APIService getAPIService() {

       return RetrofitClient.getClient(BASE_URL).create(APIService.class);
   }
}
