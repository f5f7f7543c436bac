package com.gb.meltetia.framework.retrofit;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request bodies for the Services: a map as a JSON body, a file as a multipart part.
 */
public class RequestBodyUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static RequestBody convert(Map<String, Object> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }

    public static MultipartBody.Part convertFile(File file, String name) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
