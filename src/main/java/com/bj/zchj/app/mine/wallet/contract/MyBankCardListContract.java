/*
 * Declares three bank-card requests and a matching View callback for each. Two fetch the account
 * status and bound cards as different entities, and the third unbinds a card by id.
 */
package com.bj.zchj.app.mine.wallet.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.CheckAccountEntity;
import com.bj.zchj.app.entities.mine.MyBankCardListEntity;

/**
 * desc   :我的银行卡列表
 */
public interface MyBankCardListContract extends BaseModel {

	//银行法人账户状态和已绑定银行卡列表(新)
	void GetBankCardDataList();
	//银行法人账户状态和已绑定银行卡列表
	void GetCheckAccount();
	//银行卡解绑
	void GetBankCardUnBind(String Id , int Position);

	/**
	 * GetBankCardUnBindSuc receives the Position given to GetBankCardUnBind, which ties the reply
	 * to the card row that was unbound.
	 */
	interface View extends BaseView {
		//银行法人账户状态和已绑定银行卡列表(新)
		void GetBankCardDataListSuc(MyBankCardListEntity data);
		//银行法人账户状态和已绑定银行卡列表
		void GetCheckAccountSuc(CheckAccountEntity data);
		//银行卡解绑
		void GetBankCardUnBindSuc(BaseResponseNoData data,int Position);

	}
}
