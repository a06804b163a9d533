/*
 * Converts a Retrofit response body carrying a code/msg/data envelope into the requested type, or
 * throws ResultException, which ProxyHandler checks for code 401. A successful response with a
 * non-empty data object is parsed from data into type; one with null or empty data becomes a
 * BaseResponseNoData cast to T.
 */
package com.bj.zchj.app.api.requestresult;

import com.alibaba.fastjson.JSONObject;
import com.bj.zchj.app.api.exception.ResultException;
import com.bj.zchj.app.entities.BaseResponse;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.utils.MLog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        MLog.d("请求数据的结果", response);

        BaseResponse baseResponse = JSONObject.parseObject(response, BaseResponse.class);
        if (baseResponse.isSuccess() && baseResponse.getData() != null && (((JSONObject) baseResponse.getData()).size() != 0)) {
            return JSONObject.parseObject(baseResponse.getData().toString(), type);
        } else if (baseResponse.isSuccess() && (baseResponse.getData() == null || ((JSONObject) baseResponse.getData()).size() == 0)) {
            // Example: {"code":200,"msg":"ok","data":{}} lands here and yields BaseResponseNoData
            // whose isSuccess is recomputed as code == 200, so true.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", baseResponse.getCode());
            jsonObject.put("msg", baseResponse.getMsg());
            jsonObject.put("isSuccess", baseResponse.getCode() == 200 ? true : false);
            return (T) JSONObject.parseObject(jsonObject.toString(), BaseResponseNoData.class);
        } else {
            throw new ResultException(baseResponse.getCode(), baseResponse.getMsg());
        }
    }
}
