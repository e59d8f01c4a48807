package com.sylevik.thirukkuralbook.retrofit.config

import android.content.Context
import android.net.ConnectivityManager

import com.sylevik.thirukkuralbook.retrofit.RetrofitClient
import com.sylevik.thirukkuralbook.retrofit.apiServices.APIService

/**
 * App's utils to provide API Service from Android Retrofit and check Internet connectivity using Android ConnectivityManager
 *
 */

object AppUtils {
    // The system property kuralbook.base_url points the registration at another server.
    val BASE_URL: String = System.getProperty("kuralbook.base_url", "https://www.kuralbook.example")

    fun getAPIService(context: Context): APIService {

        // Throws a NullPointerException if getClient returns null, so callers get a service or an
        // exception, never null.
        return RetrofitClient.getClient(context, BASE_URL)!!.create(APIService::class.java)
    }

    //check internet connectivity for this current device
    fun hasNetwork(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, and that case reports no
        // connectivity.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }
}
