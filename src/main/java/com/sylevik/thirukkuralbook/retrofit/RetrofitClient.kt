/*
 * Caches one Retrofit in a shared field and rebuilds it only when a different base is asked for.
 */
package com.sylevik.thirukkuralbook.retrofit

import android.content.Context
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private var retrofit: Retrofit? = null

    /** One Retrofit for the server at baseUrl, its JSON read and written with Gson. */
    fun getClient(context: Context, baseUrl: String): Retrofit? {
        if (retrofit == null || retrofit!!.baseUrl().toString() != baseUrl.trimEnd('/') + "/") {
            retrofit = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
        }
        return retrofit
    }
}
