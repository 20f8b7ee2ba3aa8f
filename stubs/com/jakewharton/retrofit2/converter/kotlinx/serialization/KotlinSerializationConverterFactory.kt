package com.jakewharton.retrofit2.converter.kotlinx.serialization

import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializerByTypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Stand-in for com.jakewharton.retrofit2:retrofit2-kotlinx-serialization-converter, which no
 * registry serves here. Only the call the SDK makes: create(Json, MediaType). Bodies are read and
 * written as JSON text with the serializer kotlinx.serialization 0.20 finds for the Retrofit type.
 */
object KotlinSerializationConverterFactory {

    fun create(json: Json, contentType: MediaType): Converter.Factory = Factory(json, contentType)

    private class Factory(
        private val json: Json,
        private val contentType: MediaType
    ) : Converter.Factory() {

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val serializer = serializerByTypeToken(type)
            return Converter<ResponseBody, Any> { body -> body.use { json.parse(serializer, it.string()) } }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> {
            val serializer = serializerByTypeToken(type)
            return Converter<Any, RequestBody> { value -> json.stringify(serializer, value).toRequestBody(contentType) }
        }
    }
}
