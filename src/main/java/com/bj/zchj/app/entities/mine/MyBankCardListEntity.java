/*
 * Holds a list of bank cards under rows. Each RowsBean carries a card id, the bank's id and
 * BandName, the card type and name, the card number and a logo, all as Strings that are stored and
 * returned as given.
 */
package com.bj.zchj.app.entities.mine;

import java.util.List;

public class MyBankCardListEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String CardId;
        /**
         * 银行
         */

        private String BankId;
        /**
         * 银行名称
         */

        private String BandName;
        /**
         * 储蓄卡还是信用卡
         */

        private String CardType;
        /**
         * 卡名称
         */

        private String CardName;
        /**
         * 卡号
         */

        private String CardNo;
        /**
         * 银行LOGO
         */

        private String BankLogo;

        public String getCardId() {
            return CardId;
        }

        public void setCardId(String CardId) {
            this.CardId = CardId;
        }

        public String getBankId() {
            return BankId;
        }

        public void setBankId(String BankId) {
            this.BankId = BankId;
        }

        public String getBandName() {
            return BandName;
        }

        public void setBandName(String BandName) {
            this.BandName = BandName;
        }

        /**
         * CardType is free text; nothing in this class limits it to the two kinds its comment
         * names.
         */
        public String getCardType() {
            return CardType;
        }

        public void setCardType(String CardType) {
            this.CardType = CardType;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String CardName) {
            this.CardName = CardName;
        }

        /**
         * Kept as a String, so leading zeros and digit runs beyond the range of long survive;
         * converting it to a number could lose them.
         */
        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String CardNo) {
            this.CardNo = CardNo;
        }

        public String getBankLogo() {
            return BankLogo;
        }

        public void setBankLogo(String BankLogo) {
            this.BankLogo = BankLogo;
        }
    }


}
