/*
 * Wraps a delegate Retrofit converter factory so that the request and response bodies it converts
 * can pass through optional handlers. Retrofit asks this factory for a converter, and the request
 * goes to the delegate first. A non-null delegate converter is wrapped in a private converter that
 * carries the matching handler. When a body is converted, the wrapper runs the delegate, packs the
 * type, the body and the value into a holder, and returns what the handler's validate gives back.
 * String conversion passes straight through.
 */
package com.drarerex.frame.provider.network.converter

import com.drarerex.frame.provider.network.converter.holder.RequestHolder
import com.drarerex.frame.provider.network.converter.holder.ResponseHolder
import com.drarerex.frame.provider.widget.OnAsyncGetter
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class FrameConverterFactory private constructor(
    private val delegate: Converter.Factory,
    private val responseGetter: OnAsyncGetter<*, ResponseHolder>?,
    private val requestGetter: OnAsyncGetter<RequestBody, RequestHolder<*>>?,
) : Converter.Factory() {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun create(
            converterFactory: Converter.Factory,
            responseGetter: OnAsyncGetter<*, ResponseHolder>? = null
        ): FrameConverterFactory {
            // This is the response-only form: the request handler is fixed to null, so request
            // bodies come straight from the delegate.
            return createWithRequestHandler(converterFactory, responseGetter, null)
        }

        @JvmStatic
        @JvmOverloads
        fun createWithRequestHandler(
            converterFactory: Converter.Factory,
            responseGetter: OnAsyncGetter<*, ResponseHolder>? = null,
            requestGetter: OnAsyncGetter<RequestBody, RequestHolder<*>>? = null,
        ): FrameConverterFactory {
            return FrameConverterFactory(converterFactory, responseGetter, requestGetter)
        }
    }

    /**
     * Keeps the Retrofit parameter type so that the handler can tell which declared type produced
     * the body.
     */
    private class FrameRequestBodyConverter<R> internal constructor(
        private val type: Type,
        private val converter: Converter<R, RequestBody>,
        private val requestHandler: OnAsyncGetter<RequestBody, RequestHolder<*>>?
    ) : Converter<R, RequestBody> {

        @Throws(IOException::class)
        override fun convert(value: R): RequestBody? {
            // With a handler, the RequestBody sent is whatever validate returns, not the
            // delegate's body itself.
            return if (requestHandler != null) {
                val body = converter.convert(value)
                // A null body never reaches the handler, and Retrofit gets null directly.
                if (body != null) {
                    requestHandler.validate(RequestHolder(type, body, value))
                } else {
                    null
                }
            } else {
                converter.convert(value)
            }
        }
    }

    private class FrameResponseBodyConverter internal constructor(
        private val type: Type,
        private val converter: Converter<ResponseBody, *>,
        private val responseHandler: OnAsyncGetter<*, ResponseHolder>?
    ) : Converter<ResponseBody, Any?> {

        @Throws(IOException::class)
        override fun convert(responseBody: ResponseBody): Any? {
            // The handler receives the decoded object together with the raw body and the declared
            // type. Its return value, not the delegate's, becomes the converted response.
            return if (responseHandler != null) {
                val data = converter.convert(responseBody)
                // Null decoded data skips the handler and yields null.
                if (data != null) {
                    responseHandler.validate(ResponseHolder(type, responseBody, data))
                } else {
                    null
                }
            } else {
                converter.convert(responseBody)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val converter = delegate.requestBodyConverter(
            type, parameterAnnotations,
            methodAnnotations, retrofit
        )
        // Retrofit's base Factory returns null from super, which makes Retrofit move on to its
        // next registered factory.
        return if (converter != null) {
            // The unchecked cast lets the wrapper accept any value type; Retrofit only passes
            // values of the parameter type the delegate was asked about.
            FrameRequestBodyConverter(type, converter as Converter<Any, RequestBody>, requestGetter)
        } else super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val converter = delegate.responseBodyConverter(
            type,
            annotations,
            retrofit
        )
        return if (converter != null) {
            // Response converters are wrapped even when responseGetter is null, and the wrapper
            // then returns the delegate's result unchanged.
            FrameResponseBodyConverter(type, converter, responseGetter)
        } else super.responseBodyConverter(type, annotations, retrofit)
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // No handler applies here, so string values come only from the delegate or the base
        // factory.
        return delegate.stringConverter(type, annotations, retrofit)
            ?: super.stringConverter(type, annotations, retrofit)
    }
}
