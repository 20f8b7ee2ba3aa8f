/*
 * Declares the posts request, with every post returned as an untyped key-value map.
 */
package ru.cyvatix.api.blog

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The blog endpoints.
 */
interface BlogService {

    @GET("v1/posts")
    fun getPosts(@Query("locale") locale: String): Single<List<Map<String, Any>>>
}
