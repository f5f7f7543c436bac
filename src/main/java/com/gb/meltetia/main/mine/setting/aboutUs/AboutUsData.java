/*
 * Holds the company record returned by the about-us request as String fields: identity and contact
 * details, certificate and bank numbers, app fields, twelve UDF fields, and the wechat_, jswechat_
 * and alipay_ groups. The class only stores values through getters and setters and renders them in
 * toString. toString prints every field except six key or secret fields, which it replaces with
 * ***. No field is parsed, checked or derived from another, so any conversion, such as reading a
 * flag or a number, is left to the caller.
 */
package com.gb.meltetia.main.mine.setting.aboutUs;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null and stays null
 * until its setter runs or a mapper writes it. Field names keep their exact casing and
 * underscores, and renaming one would change the key that a name-based JSON mapper looks for.
 */
public class AboutUsData {

    /**
     * COMPANY, CompanyName and CompanyFullName are three independent fields. Nothing here fills
     * one from another, so each must be read on its own.
     */
    private String COMPANY;
    private String SHOPID;//门店代码
    private String CREATOR;//新增人
    private String CREATE_DATE;//新增时间
    /**
     * CREATE_DATE and MODI_DATE are Strings, so this class never parses or orders them.
     */
    private String MODIFIER;
    private String MODI_DATE;//修改时间
    private String FLAG;
    /**
     * IsUpdate is a String rather than a boolean, so any test on it is a text comparison made by
     * the caller, which must also allow for null.
     */
    private String IsUpdate;
    private String CompanyName;
    private String CompanyFullName;
    private String CompanyType;
    private String Telphone;//电话
    /**
     * Fax, Address, Address2 and E_Mail are plain strings with no format check.
     */
    private String Fax;
    private String Address;//地址
    private String Address2;
    private String E_Mail;
    private String BusinessLicence;//营业执照编号
    private String TaxRegCertificate;//税务登记证照
    private String OrgCodeCertificate;//组织机构代码证
    private String BankNo;//开户行行号
    private String BankAccount;//开户行帐号
    private String LegalPerson;
    private String Contact;
    /**
     * Logo and LogoUrl are separate fields, and nothing here builds one from the other.
     */
    private String Logo;//门店LOGO
    private String LogoUrl;
    private String ParentCompanyNo;//父级公司编号
    private String WebSite;//公司网址
    private String OrganID;
    private String Remark;
    /**
     * APP_Iphone_Ver, APP_Ipad_ver and the two APP_Android fields are raw strings, and nothing
     * here parses or compares them.
     */
    private String APP_Iphone_Ver;
    /**
     * Spelled with a lowercase ver, unlike its neighbours. Its getter and setter follow that
     * spelling, so the exact name matters when mapping or calling it.
     */
    private String APP_Ipad_ver;
    /**
     * IsNeed_IOS and IsNeed_Android are Strings too, so their meaning as a flag depends on the
     * text the caller tests for.
     */
    private String IsNeed_IOS;
    private String APP_Android1_Ver;
    private String APP_Android2_Ver;
    private String IsNeed_Android;
    /**
     * UDF01 to UDF12 carry no meaning in this class. Each is a separate String with its own
     * accessor pair, and toString prints all twelve in full.
     */
    private String UDF01;
    private String UDF02;
    private String UDF03;
    private String UDF04;
    private String UDF05;
    private String UDF06;
    private String UDF07;
    private String UDF08;
    private String UDF09;
    private String UDF10;
    private String UDF11;
    private String UDF12;
    private String wechat_mchid; //商户号
    /**
     * wechat_appid and the other id fields are printed in full by toString, unlike the key and
     * secret fields below.
     */
    private String wechat_appid;
    /**
     * toString emits *** for wechat_key without reading it, so that part of the log line looks the
     * same whether the key is null or set.
     */
    private String wechat_key;
    /**
     * Masked in toString like wechat_key, and that masking exists only in toString.
     */
    private String wechat_appsecret;
    /**
     * wechat_notifyurl and wechat_serverbillip are not masked and appear verbatim in toString
     * output.
     */
    private String wechat_notifyurl;
    private String wechat_serverbillip;
    private String jswechat_mchid;//商户号 js支付
    /**
     * The jswechat_ group mirrors the wechat_ group but has no notify or bill field. jswechat_key
     * and jswechat_appsecret are masked in toString in the same way.
     */
    private String jswechat_appid;
    private String jswechat_key;
    private String jswechat_appsecret;
    private String alipay_mchid;//商户号
    /**
     * alipay_appid prints in full. Of the alipay_ fields, only alipay_key and
     * alipay_mch_private_key are masked.
     */
    private String alipay_appid;
    private String alipay_key;
    private String alipay_ali_public_key;//支付宝公钥
    /**
     * Masked in toString, while the neighbouring alipay_ali_public_key and alipay_mch_public_key
     * print in full.
     */
    private String alipay_mch_private_key;
    private String alipay_mch_public_key;
    /**
     * Printed verbatim, like the other notify field.
     */
    private String alipay_notifyurl;
    /**
     * Held as a String, so a caller that needs a number must parse it and handle null or
     * non-numeric text itself.
     */
    private String waitminute;

    /**
     * Builds one line listing every field in declaration order under the label Cms_company rather
     * than the class name. Six fields (wechat_key, wechat_appsecret, jswechat_key,
     * jswechat_appsecret, alipay_key and alipay_mch_private_key) are written as the literal ***
     * without reading the field. Every other value is concatenated directly, so null shows as the
     * text null. For example, a null wechat_appid and a set wechat_key give wechat_appid='null'
     * and wechat_key='***'.
     */
    @Override
    public String toString() {
        return "Cms_company{" +
                "COMPANY='" + COMPANY + '\'' +
                ", SHOPID='" + SHOPID + '\'' +
                ", CREATOR='" + CREATOR + '\'' +
                ", CREATE_DATE='" + CREATE_DATE + '\'' +
                ", MODIFIER='" + MODIFIER + '\'' +
                ", MODI_DATE='" + MODI_DATE + '\'' +
                ", FLAG='" + FLAG + '\'' +
                ", IsUpdate='" + IsUpdate + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", CompanyFullName='" + CompanyFullName + '\'' +
                ", CompanyType='" + CompanyType + '\'' +
                ", Telphone='" + Telphone + '\'' +
                ", Fax='" + Fax + '\'' +
                ", Address='" + Address + '\'' +
                ", Address2='" + Address2 + '\'' +
                ", E_Mail='" + E_Mail + '\'' +
                ", BusinessLicence='" + BusinessLicence + '\'' +
                ", TaxRegCertificate='" + TaxRegCertificate + '\'' +
                ", OrgCodeCertificate='" + OrgCodeCertificate + '\'' +
                ", BankNo='" + BankNo + '\'' +
                ", BankAccount='" + BankAccount + '\'' +
                ", LegalPerson='" + LegalPerson + '\'' +
                ", Contact='" + Contact + '\'' +
                ", Logo='" + Logo + '\'' +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", ParentCompanyNo='" + ParentCompanyNo + '\'' +
                ", WebSite='" + WebSite + '\'' +
                ", OrganID='" + OrganID + '\'' +
                ", Remark='" + Remark + '\'' +
                ", APP_Iphone_Ver='" + APP_Iphone_Ver + '\'' +
                ", APP_Ipad_ver='" + APP_Ipad_ver + '\'' +
                ", IsNeed_IOS='" + IsNeed_IOS + '\'' +
                ", APP_Android1_Ver='" + APP_Android1_Ver + '\'' +
                ", APP_Android2_Ver='" + APP_Android2_Ver + '\'' +
                ", IsNeed_Android='" + IsNeed_Android + '\'' +
                ", UDF01='" + UDF01 + '\'' +
                ", UDF02='" + UDF02 + '\'' +
                ", UDF03='" + UDF03 + '\'' +
                ", UDF04='" + UDF04 + '\'' +
                ", UDF05='" + UDF05 + '\'' +
                ", UDF06='" + UDF06 + '\'' +
                ", UDF07='" + UDF07 + '\'' +
                ", UDF08='" + UDF08 + '\'' +
                ", UDF09='" + UDF09 + '\'' +
                ", UDF10='" + UDF10 + '\'' +
                ", UDF11='" + UDF11 + '\'' +
                ", UDF12='" + UDF12 + '\'' +
                ", wechat_mchid='" + wechat_mchid + '\'' +
                ", wechat_appid='" + wechat_appid + '\'' +
                ", wechat_key='***'" +
                ", wechat_appsecret='***'" +
                ", wechat_notifyurl='" + wechat_notifyurl + '\'' +
                ", wechat_serverbillip='" + wechat_serverbillip + '\'' +
                ", jswechat_mchid='" + jswechat_mchid + '\'' +
                ", jswechat_appid='" + jswechat_appid + '\'' +
                ", jswechat_key='***'" +
                ", jswechat_appsecret='***'" +
                ", alipay_mchid='" + alipay_mchid + '\'' +
                ", alipay_appid='" + alipay_appid + '\'' +
                ", alipay_key='***'" +
                ", alipay_ali_public_key='" + alipay_ali_public_key + '\'' +
                ", alipay_mch_private_key='***'" +
                ", alipay_mch_public_key='" + alipay_mch_public_key + '\'' +
                ", alipay_notifyurl='" + alipay_notifyurl + '\'' +
                ", waitminute='" + waitminute + '\'' +
                '}';
    }

    /**
     * Getters return the stored reference as it is, which can be null, and none of them masks the
     * fields that toString hides.
     */
    public String getCOMPANY() {
        return COMPANY;
    }

    /**
     * Setters store the argument unchanged, with no trimming, validation or null check, and
     * overwrite any earlier value.
     */
    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getSHOPID() {
        return SHOPID;
    }

    public void setSHOPID(String SHOPID) {
        this.SHOPID = SHOPID;
    }

    public String getCREATOR() {
        return CREATOR;
    }

    public void setCREATOR(String CREATOR) {
        this.CREATOR = CREATOR;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getMODIFIER() {
        return MODIFIER;
    }

    public void setMODIFIER(String MODIFIER) {
        this.MODIFIER = MODIFIER;
    }

    public String getMODI_DATE() {
        return MODI_DATE;
    }

    public void setMODI_DATE(String MODI_DATE) {
        this.MODI_DATE = MODI_DATE;
    }

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    /**
     * A bean tool that derives a property name from getIsUpdate gets isUpdate, which differs in
     * case from the field IsUpdate. Name-based lookups by field and by accessor therefore do not
     * agree here.
     */
    public String getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(String IsUpdate) {
        this.IsUpdate = IsUpdate;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyFullName() {
        return CompanyFullName;
    }

    public void setCompanyFullName(String CompanyFullName) {
        this.CompanyFullName = CompanyFullName;
    }

    public String getCompanyType() {
        return CompanyType;
    }

    public void setCompanyType(String CompanyType) {
        this.CompanyType = CompanyType;
    }

    public String getTelphone() {
        return Telphone;
    }

    public void setTelphone(String Telphone) {
        this.Telphone = Telphone;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getE_Mail() {
        return E_Mail;
    }

    public void setE_Mail(String E_Mail) {
        this.E_Mail = E_Mail;
    }

    public String getBusinessLicence() {
        return BusinessLicence;
    }

    public void setBusinessLicence(String BusinessLicence) {
        this.BusinessLicence = BusinessLicence;
    }

    public String getTaxRegCertificate() {
        return TaxRegCertificate;
    }

    public void setTaxRegCertificate(String TaxRegCertificate) {
        this.TaxRegCertificate = TaxRegCertificate;
    }

    public String getOrgCodeCertificate() {
        return OrgCodeCertificate;
    }

    public void setOrgCodeCertificate(String OrgCodeCertificate) {
        this.OrgCodeCertificate = OrgCodeCertificate;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String BankNo) {
        this.BankNo = BankNo;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String BankAccount) {
        this.BankAccount = BankAccount;
    }

    public String getLegalPerson() {
        return LegalPerson;
    }

    public void setLegalPerson(String LegalPerson) {
        this.LegalPerson = LegalPerson;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public String getParentCompanyNo() {
        return ParentCompanyNo;
    }

    public void setParentCompanyNo(String ParentCompanyNo) {
        this.ParentCompanyNo = ParentCompanyNo;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String WebSite) {
        this.WebSite = WebSite;
    }

    public String getOrganID() {
        return OrganID;
    }

    public void setOrganID(String OrganID) {
        this.OrganID = OrganID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getAPP_Iphone_Ver() {
        return APP_Iphone_Ver;
    }

    public void setAPP_Iphone_Ver(String APP_Iphone_Ver) {
        this.APP_Iphone_Ver = APP_Iphone_Ver;
    }

    public String getAPP_Ipad_ver() {
        return APP_Ipad_ver;
    }

    public void setAPP_Ipad_ver(String APP_Ipad_ver) {
        this.APP_Ipad_ver = APP_Ipad_ver;
    }

    public String getIsNeed_IOS() {
        return IsNeed_IOS;
    }

    public void setIsNeed_IOS(String IsNeed_IOS) {
        this.IsNeed_IOS = IsNeed_IOS;
    }

    public String getAPP_Android1_Ver() {
        return APP_Android1_Ver;
    }

    public void setAPP_Android1_Ver(String APP_Android1_Ver) {
        this.APP_Android1_Ver = APP_Android1_Ver;
    }

    public String getAPP_Android2_Ver() {
        return APP_Android2_Ver;
    }

    public void setAPP_Android2_Ver(String APP_Android2_Ver) {
        this.APP_Android2_Ver = APP_Android2_Ver;
    }

    public String getIsNeed_Android() {
        return IsNeed_Android;
    }

    public void setIsNeed_Android(String IsNeed_Android) {
        this.IsNeed_Android = IsNeed_Android;
    }

    /**
     * Returns null when setUDF01 was never called and nothing else wrote the field.
     */
    public String getUDF01() {
        return UDF01;
    }

    public void setUDF01(String UDF01) {
        this.UDF01 = UDF01;
    }

    public String getUDF02() {
        return UDF02;
    }

    public void setUDF02(String UDF02) {
        this.UDF02 = UDF02;
    }

    public String getUDF03() {
        return UDF03;
    }

    public void setUDF03(String UDF03) {
        this.UDF03 = UDF03;
    }

    public String getUDF04() {
        return UDF04;
    }

    public void setUDF04(String UDF04) {
        this.UDF04 = UDF04;
    }

    public String getUDF05() {
        return UDF05;
    }

    public void setUDF05(String UDF05) {
        this.UDF05 = UDF05;
    }

    public String getUDF06() {
        return UDF06;
    }

    public void setUDF06(String UDF06) {
        this.UDF06 = UDF06;
    }

    public String getUDF07() {
        return UDF07;
    }

    public void setUDF07(String UDF07) {
        this.UDF07 = UDF07;
    }

    public String getUDF08() {
        return UDF08;
    }

    public void setUDF08(String UDF08) {
        this.UDF08 = UDF08;
    }

    public String getUDF09() {
        return UDF09;
    }

    public void setUDF09(String UDF09) {
        this.UDF09 = UDF09;
    }

    public String getUDF10() {
        return UDF10;
    }

    public void setUDF10(String UDF10) {
        this.UDF10 = UDF10;
    }

    public String getUDF11() {
        return UDF11;
    }

    public void setUDF11(String UDF11) {
        this.UDF11 = UDF11;
    }

    public String getUDF12() {
        return UDF12;
    }

    public void setUDF12(String UDF12) {
        this.UDF12 = UDF12;
    }

    public String getWechat_mchid() {
        return wechat_mchid;
    }

    public void setWechat_mchid(String wechat_mchid) {
        this.wechat_mchid = wechat_mchid;
    }

    public String getWechat_appid() {
        return wechat_appid;
    }

    public void setWechat_appid(String wechat_appid) {
        this.wechat_appid = wechat_appid;
    }

    /**
     * Returns the full wechat_key even though toString prints ***, so anything that logs this
     * getter's result bypasses that masking.
     */
    public String getWechat_key() {
        return wechat_key;
    }

    public void setWechat_key(String wechat_key) {
        this.wechat_key = wechat_key;
    }

    /**
     * Unmasked, like getWechat_key.
     */
    public String getWechat_appsecret() {
        return wechat_appsecret;
    }

    public void setWechat_appsecret(String wechat_appsecret) {
        this.wechat_appsecret = wechat_appsecret;
    }

    public String getWechat_notifyurl() {
        return wechat_notifyurl;
    }

    public void setWechat_notifyurl(String wechat_notifyurl) {
        this.wechat_notifyurl = wechat_notifyurl;
    }

    public String getWechat_serverbillip() {
        return wechat_serverbillip;
    }

    public void setWechat_serverbillip(String wechat_serverbillip) {
        this.wechat_serverbillip = wechat_serverbillip;
    }

    public String getJswechat_mchid() {
        return jswechat_mchid;
    }

    public void setJswechat_mchid(String jswechat_mchid) {
        this.jswechat_mchid = jswechat_mchid;
    }

    public String getJswechat_appid() {
        return jswechat_appid;
    }

    public void setJswechat_appid(String jswechat_appid) {
        this.jswechat_appid = jswechat_appid;
    }

    /**
     * Returns the raw jswechat_key, because the *** form exists only inside toString.
     */
    public String getJswechat_key() {
        return jswechat_key;
    }

    public void setJswechat_key(String jswechat_key) {
        this.jswechat_key = jswechat_key;
    }

    public String getJswechat_appsecret() {
        return jswechat_appsecret;
    }

    public void setJswechat_appsecret(String jswechat_appsecret) {
        this.jswechat_appsecret = jswechat_appsecret;
    }

    /**
     * Plain accessor. Of the alipay_ getters, only the key and private-key ones return values that
     * toString hides.
     */
    public String getAlipay_mchid() {
        return alipay_mchid;
    }

    public void setAlipay_mchid(String alipay_mchid) {
        this.alipay_mchid = alipay_mchid;
    }

    public String getAlipay_appid() {
        return alipay_appid;
    }

    public void setAlipay_appid(String alipay_appid) {
        this.alipay_appid = alipay_appid;
    }

    public String getAlipay_key() {
        return alipay_key;
    }

    public void setAlipay_key(String alipay_key) {
        this.alipay_key = alipay_key;
    }

    /**
     * The public key is returned by this getter and printed by toString in full alike.
     */
    public String getAlipay_ali_public_key() {
        return alipay_ali_public_key;
    }

    public void setAlipay_ali_public_key(String alipay_ali_public_key) {
        this.alipay_ali_public_key = alipay_ali_public_key;
    }

    /**
     * Returns the private key text unmasked, because toString is the only place it is hidden.
     */
    public String getAlipay_mch_private_key() {
        return alipay_mch_private_key;
    }

    public void setAlipay_mch_private_key(String alipay_mch_private_key) {
        this.alipay_mch_private_key = alipay_mch_private_key;
    }

    public String getAlipay_mch_public_key() {
        return alipay_mch_public_key;
    }

    public void setAlipay_mch_public_key(String alipay_mch_public_key) {
        this.alipay_mch_public_key = alipay_mch_public_key;
    }

    /**
     * Returns the notify field as stored, and toString also shows it in full.
     */
    public String getAlipay_notifyurl() {
        return alipay_notifyurl;
    }

    public void setAlipay_notifyurl(String alipay_notifyurl) {
        this.alipay_notifyurl = alipay_notifyurl;
    }

    /**
     * Returns the text as stored, with no conversion to a number.
     */
    public String getWaitminute() {
        return waitminute;
    }

    /**
     * Accepts any text, including null, and nothing checks that it is numeric.
     */
    public void setWaitminute(String waitminute) {
        this.waitminute = waitminute;
    }
}
