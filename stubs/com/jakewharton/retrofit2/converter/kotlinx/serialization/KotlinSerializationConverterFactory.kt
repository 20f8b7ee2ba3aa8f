// Stand-in for com.jakewharton.retrofit2:retrofit2-kotlinx-serialization-converter (no registry serves it
// here): a Retrofit Converter.Factory that encodes request bodies and decodes response bodies with the
// given kotlinx.serialization Json (0.20 API: stringify/parse, serializer looked up by the Java type).
package com.jakewharton.retrofit2.converter.kotlinx.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializerByTypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

object KotlinSerializationConverterFactory {

    /**
     * A factory that writes bodies as [contentType] text made by [json] and reads responses with [json].
     */
    @JvmStatic
    fun create(json: Json, contentType: MediaType): Converter.Factory = Factory(json, contentType)

    private class Factory(private val json: Json, private val contentType: MediaType) : Converter.Factory() {

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            val loader = serializerByTypeToken(type)
            return Converter<ResponseBody, Any> { body -> body.use { json.parse(loader, it.string()) } }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? {
            @Suppress("UNCHECKED_CAST")
            val saver = serializerByTypeToken(type) as KSerializer<Any?>
            return Converter<Any?, RequestBody> { value -> json.stringify(saver, value).toRequestBody(contentType) }
        }
    }
}
