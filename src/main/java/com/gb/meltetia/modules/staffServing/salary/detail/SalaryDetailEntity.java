/*
 * Holds one salary record that Gson fills by matching each field's @SerializedName key. The header
 * fields (month, amount, typeId, typeDesc, addDate, serverUserNameName) feed the top of the detail
 * screen. The fld001–fld030 slots and the columns list feed the row list: each ColumnsBean names a
 * key and gives its label, and the fragment pairs the two by that key. getUserName is the only
 * getter that replaces null, with an empty string; the others return the raw field.
 */
package com.gb.meltetia.modules.staffServing.salary.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalaryDetailEntity {

    /**
     * Shown unchanged in the fragment's server name view; it stays null if the key is missing from
     * the JSON.
     */
    @SerializedName("serverUserNameName")
    private String serverUserNameName;
    /**
     * Expected in "yyyy-MM" form. The fragment parses it with that pattern and reformats it into
     * the title text.
     */
    @SerializedName("month")
    private String month;
    /**
     * Kept as a string and passed to PriceUtils.formatPriceWithDecimal, whose output is shown
     * after a "¥" sign.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * A primitive int, so a missing key leaves it at 0. The fragment gives the type badge one fill
     * colour when this is 1 and the other colour for every other value, including 0.
     */
    @SerializedName("typeId")
    private int typeId;
    /**
     * Text of the type badge; its colour comes from typeId, not from this text.
     */
    @SerializedName("typeDesc")
    private String typeDesc;
    /**
     * Expected in "yyyy-MM-dd HH:mm:ss" form. The fragment skips the date line when this is null
     * or empty.
     */
    @SerializedName("addDate")
    private String addDate;
    /**
     * Stored by the fragment under the first of its three fixed row keys.
     */
    @SerializedName("userName")
    private String userName;
    @SerializedName("mobile")
    private String mobile;
    /**
     * Stored by the fragment under the third fixed row key, after the ID number.
     */
    @SerializedName("enterpriseName")
    private String enterpriseName;
    @SerializedName("jobName")
    private String jobName;
    /**
     * fld001 through fld030 are generic slots. The fragment stores each one under its own
     * serialized name ("fld001" … "fld030"), and a slot appears on screen only when some
     * ColumnsBean carries exactly that name.
     */
    @SerializedName("fld001")
    private String fld001;
    @SerializedName("fld002")
    private String fld002;
    @SerializedName("fld003")
    private String fld003;
    @SerializedName("fld004")
    private String fld004;
    @SerializedName("fld005")
    private String fld005;
    @SerializedName("fld006")
    private String fld006;
    @SerializedName("fld007")
    private String fld007;
    @SerializedName("fld008")
    private String fld008;
    @SerializedName("fld009")
    private String fld009;
    @SerializedName("fld010")
    private String fld010;
    @SerializedName("fld011")
    private String fld011;
    @SerializedName("fld012")
    private String fld012;
    @SerializedName("fld013")
    private String fld013;
    @SerializedName("fld014")
    private String fld014;
    @SerializedName("fld015")
    private String fld015;
    @SerializedName("fld016")
    private String fld016;
    @SerializedName("fld017")
    private String fld017;
    @SerializedName("fld018")
    private String fld018;
    @SerializedName("fld019")
    private String fld019;
    @SerializedName("fld020")
    private String fld020;
    @SerializedName("fld021")
    private String fld021;
    @SerializedName("fld022")
    private String fld022;
    @SerializedName("fld023")
    private String fld023;
    @SerializedName("fld024")
    private String fld024;
    @SerializedName("fld025")
    private String fld025;
    @SerializedName("fld026")
    private String fld026;
    @SerializedName("fld027")
    private String fld027;
    @SerializedName("fld028")
    private String fld028;
    @SerializedName("fld029")
    private String fld029;
    @SerializedName("fld030")
    private String fld030;
    /**
     * Stored by the fragment under the second fixed row key.
     */
    @SerializedName("idCard")
    private String idCard;
    /**
     * Sets which rows appear and in what order. The fragment inserts three fixed rows at the front
     * of this list in place; when it is null, the row list is left as it was.
     */
    @SerializedName("columns")
    private List<ColumnsBean> columns;

    public String getServerUserNameName() {
        return serverUserNameName;
    }

    public void setServerUserNameName(String serverUserNameName) {
        this.serverUserNameName = serverUserNameName;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    /**
     * Null becomes "" so the name row never receives null from this getter.
     */
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * The fragment reads fld001 to fld030 in order and stores each value under its matching
     * "fldNNN" key.
     */
    public String getFld001() {
        return fld001;
    }

    public void setFld001(String fld001) {
        this.fld001 = fld001;
    }

    public String getFld002() {
        return fld002;
    }

    public void setFld002(String fld002) {
        this.fld002 = fld002;
    }

    public String getFld003() {
        return fld003;
    }

    public void setFld003(String fld003) {
        this.fld003 = fld003;
    }

    public String getFld004() {
        return fld004;
    }

    public void setFld004(String fld004) {
        this.fld004 = fld004;
    }

    public String getFld005() {
        return fld005;
    }

    public void setFld005(String fld005) {
        this.fld005 = fld005;
    }

    public String getFld006() {
        return fld006;
    }

    public void setFld006(String fld006) {
        this.fld006 = fld006;
    }

    public String getFld007() {
        return fld007;
    }

    public void setFld007(String fld007) {
        this.fld007 = fld007;
    }

    public String getFld008() {
        return fld008;
    }

    public void setFld008(String fld008) {
        this.fld008 = fld008;
    }

    public String getFld009() {
        return fld009;
    }

    public void setFld009(String fld009) {
        this.fld009 = fld009;
    }

    public String getFld010() {
        return fld010;
    }

    public void setFld010(String fld010) {
        this.fld010 = fld010;
    }

    public String getFld011() {
        return fld011;
    }

    public void setFld011(String fld011) {
        this.fld011 = fld011;
    }

    public String getFld012() {
        return fld012;
    }

    public void setFld012(String fld012) {
        this.fld012 = fld012;
    }

    public String getFld013() {
        return fld013;
    }

    public void setFld013(String fld013) {
        this.fld013 = fld013;
    }

    public String getFld014() {
        return fld014;
    }

    public void setFld014(String fld014) {
        this.fld014 = fld014;
    }

    public String getFld015() {
        return fld015;
    }

    public void setFld015(String fld015) {
        this.fld015 = fld015;
    }

    public String getFld016() {
        return fld016;
    }

    public void setFld016(String fld016) {
        this.fld016 = fld016;
    }

    public String getFld017() {
        return fld017;
    }

    public void setFld017(String fld017) {
        this.fld017 = fld017;
    }

    public String getFld018() {
        return fld018;
    }

    public void setFld018(String fld018) {
        this.fld018 = fld018;
    }

    public String getFld019() {
        return fld019;
    }

    public void setFld019(String fld019) {
        this.fld019 = fld019;
    }

    public String getFld020() {
        return fld020;
    }

    public void setFld020(String fld020) {
        this.fld020 = fld020;
    }

    public String getFld021() {
        return fld021;
    }

    public void setFld021(String fld021) {
        this.fld021 = fld021;
    }

    public String getFld022() {
        return fld022;
    }

    public void setFld022(String fld022) {
        this.fld022 = fld022;
    }

    public String getFld023() {
        return fld023;
    }

    public void setFld023(String fld023) {
        this.fld023 = fld023;
    }

    public String getFld024() {
        return fld024;
    }

    public void setFld024(String fld024) {
        this.fld024 = fld024;
    }

    public String getFld025() {
        return fld025;
    }

    public void setFld025(String fld025) {
        this.fld025 = fld025;
    }

    public String getFld026() {
        return fld026;
    }

    public void setFld026(String fld026) {
        this.fld026 = fld026;
    }

    public String getFld027() {
        return fld027;
    }

    public void setFld027(String fld027) {
        this.fld027 = fld027;
    }

    public String getFld028() {
        return fld028;
    }

    public void setFld028(String fld028) {
        this.fld028 = fld028;
    }

    public String getFld029() {
        return fld029;
    }

    public void setFld029(String fld029) {
        this.fld029 = fld029;
    }

    public String getFld030() {
        return fld030;
    }

    public void setFld030(String fld030) {
        this.fld030 = fld030;
    }

    /**
     * Returns the stored list itself, so the fragment's insertions change this entity's columns
     * too.
     */
    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * Describes one row. name is the lookup key, compared with String.equals against the keys of
     * the value maps; desc is the label text.
     */
    public static class ColumnsBean {

        @SerializedName("name")
        private String name;
        @SerializedName("desc")
        private String desc;
        @SerializedName("selected")
        private boolean selected;


        /**
         * The arguments come in desc, name order, the reverse of the field order. The fragment
         * passes the same string for both, so each fixed row finds the map stored under its own
         * label.
         */
        public ColumnsBean(String desc, String name) {
            this.desc = desc;
            this.name = name;
        }

        /**
         * The adapter compares this with map keys using equals, so the match is exact and
         * case-sensitive.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Shown as the left-hand label of the row; it is not used for lookup.
         */
        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
