/*
 * Holds one user's summary: names, photo, company and position, an effect score with its recent
 * gain, a peer percent, a new visitor count, a certification flag and a QRCode string. All values
 * are Strings with plain getters and setters, so numeric ones must be parsed before arithmetic,
 * and unset ones come back null.
 */
package com.bj.zchj.app.entities.mine;

public class MineEntity {


    /**
     * Effect : 42653.89
     * PeersHigherPercent : 50
     * NewVisitorCount : 12
     * NewAddEffect : 25
     * IsCertified : 1
     * QRCode : QRCodeType,UserId,IsCertified
     * 说明：
     * QRCodeType=2
     * 0：普通用户
     1：已认证
     */

    private String NickName;
    private String RealName;
    private String PhotoImg;
    private String CompanyName;
    private String PositionName;
    /**
     * Effect carries decimals in the sample (42653.89), so parse it with Double.parseDouble or
     * BigDecimal; Integer.parseInt would throw.
     */
    private String Effect;
    /**
     * The sample value 50 has no percent sign, so it needs formatting before display.
     */
    private String PeersHigherPercent;
    private String NewVisitorCount;
    /**
     * NewAddEffect is a whole number in the sample (25) while Effect is fractional, so the two
     * cannot share one integer parse.
     */
    private String NewAddEffect;
    private String IsCertified;
    /**
     * The sample describes QRCode as QRCodeType, UserId and IsCertified joined by commas, so
     * splitting on "," would give those three parts in that order.
     */
    private String QRCode;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getPhotoImg() {
        return PhotoImg;
    }

    public void setPhotoImg(String PhotoImg) {
        this.PhotoImg = PhotoImg;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String PositionName) {
        this.PositionName = PositionName;
    }

    public String getEffect() {
        return Effect;
    }

    public void setEffect(String Effect) {
        this.Effect = Effect;
    }

    public String getPeersHigherPercent() {
        return PeersHigherPercent;
    }

    public void setPeersHigherPercent(String PeersHigherPercent) {
        this.PeersHigherPercent = PeersHigherPercent;
    }

    public String getNewVisitorCount() {
        return NewVisitorCount;
    }

    public void setNewVisitorCount(String NewVisitorCount) {
        this.NewVisitorCount = NewVisitorCount;
    }

    public String getNewAddEffect() {
        return NewAddEffect;
    }

    public void setNewAddEffect(String NewAddEffect) {
        this.NewAddEffect = NewAddEffect;
    }

    public String getIsCertified() {
        return IsCertified;
    }

    public void setIsCertified(String IsCertified) {
        this.IsCertified = IsCertified;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }
}
