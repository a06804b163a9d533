/*
 * Gives Retrofit one response converter for every declared return type: a
 * FastJsonResponseBodyConverter parametrised by that type.
 */
package com.bj.zchj.app.api.requestresult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory for the Retrofit instance: every response body goes through the envelope
 * parser. Request bodies are built as RequestBody by IRequestParams, so no request converter is
 * needed.
 */
public class ResponseConverterFactory extends Converter.Factory {

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    private ResponseConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations and the Retrofit instance are ignored, so every endpoint is parsed the same
        // way and only the target type differs.
        return new FastJsonResponseBodyConverter<>(type);
    }
}
