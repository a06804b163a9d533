/*
 * Declares the model side of the circle category screen, with two requests: the category list, and
 * a paged circle list filtered by category and user. Its View interface receives a success and an
 * error callback for each of the two requests.
 */
package com.bj.zchj.app.dynamic.circle.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.circle.CircleCategoryEntity;
import com.bj.zchj.app.entities.circle.CircleListEntity;

public interface CategoryListContract extends BaseModel {

    interface View extends BaseView {

        void getCircleCategoryListSuc(CircleCategoryEntity entity);
        void getCircleCategoryLisrError(int type, String msg);
        void getCircleListSuc(CircleListEntity entity);
        void getCircleLisrError(int type, String msg);

    }

    void getCircleCategoryList();

    void getCircleList(String categoryId,String userId,String pageNum);

}
