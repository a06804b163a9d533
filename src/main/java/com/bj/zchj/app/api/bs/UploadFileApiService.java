/*
 * Declares multipart upload calls that POST one or a list of file parts to a URL given on each
 * call through @Url. Each call returns an Observable of the decoded UploadFileEntity.
 */
package com.bj.zchj.app.api.bs;

import com.bj.zchj.app.entities.login.UploadFileEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface UploadFileApiService {
    /**
     * 上传文件
     */
    @Multipart
    @POST
    Observable<UploadFileEntity> UploadFileList(@Url String url, @Part List<MultipartBody.Part> files);

    /**
     * 上传头像
     */
    @Multipart
    @POST
    Observable<UploadFileEntity> UploadHeadPortrait(@Url String url, @Part MultipartBody.Part files);
}
