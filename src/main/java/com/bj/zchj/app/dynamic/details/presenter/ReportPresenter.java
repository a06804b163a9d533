/*
 * Presenter for reporting content and uploading images. AddTipoff sends a report whose reason code
 * is also translated into a Chinese label for TipOffContent, together with a remark and an image
 * list. uploadFileList wraps each file as a multipart part and posts them to an upload path built
 * from query parameters. Both use transformWithLoading and send the id from
 * PrefUtilsData.getUserId(). Only the upload reports failure to the view.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.ReportContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract {

    @Override
    public void AddTipoff(String ModuleType, String FkValue, String TipOffReason, String Remark, List<String> ImageList) {

        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("ModuleType", ModuleType);
        params.put("FkValue", FkValue);
        // TipOffType is always "1"; the caller chooses only the module, target, reason, remark and
        // images.
        params.put("TipOffType", "1");

        params.put("TipOffReason", TipOffReason);//		举报理由  1 广告  2 色情  3 政治有害 4 身份作假 5 其他
        String TipOffContent = "";
        // TipOffReason must not be null, since equals is called on it. A value outside "1" to "5"
        // leaves TipOffContent empty while the code itself is still sent, so "7" sends
        // TipOffReason "7" with TipOffContent "".
        if (TipOffReason.equals("1")) {
            TipOffContent = "广告";
        } else if (TipOffReason.equals("2")) {
            TipOffContent = "色情";
        } else if (TipOffReason.equals("3")) {
            TipOffContent = "政治有害";
        } else if (TipOffReason.equals("4")) {
            TipOffContent = "身份作假";
        } else if (TipOffReason.equals("5")) {
            TipOffContent = "其他";

        }
        params.put("TipOffContent", TipOffContent);////	举报理由 汉字 例如 广告
        // Remark is replaced by "" whenever StringUtils.isEmpty reports it empty.
        params.put("Remark", StringUtils.isEmpty(Remark) ? "" : Remark);
        // ImageList goes into the map as the list object given.
        params.put("ImageList", ImageList);


        mDynamicApiService.AddTipoff(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {

                        getView().AddTipoffSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });

    }

    @Override
    public void uploadFileList(final List<File> fileList, String type, String width_height) {
        //生成可传输的RequestBody集合
        List<MultipartBody.Part> data_list = new ArrayList<>(fileList == null ? 0 : fileList.size());
        StringBuilder stringBuilder = new StringBuilder();
        // width_height fills both height and width. For example, "200" with type "3" yields
        // Common/ImgUpload?height=200&typeid=3&userId= followed by the current id and &width=200.
        final StringBuilder builder = stringBuilder.append("Common/ImgUpload?")
                .append("height=" + width_height)
                .append("&typeid=" + type)
                .append("&userId=" + PrefUtilsData.getUserId())
                .append("&width=" + width_height);
        // A null or empty list leaves data_list empty, and the upload request is still sent with
        // no parts.
        if (fileList != null && !fileList.isEmpty()) {
            for (File file : fileList) {
                //封装图片文件
                RequestBody requestBody = RequestBody
                        .create(MediaType.parse("multipart/form-data"), file);
                //将图片转成multipart
                data_list.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            }
        }
        //文件上传
        mUploadFileApiService.UploadFileList(builder.toString(), data_list)
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<UploadFileEntity>() {
                    @Override
                    public void onSuccess(UploadFileEntity data) {
                        getView().uploadFileListSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Only the message reaches uploadFileListErr; the code is not passed on.
                        getView().uploadFileListErr(message);
                    }
                });
    }
}
