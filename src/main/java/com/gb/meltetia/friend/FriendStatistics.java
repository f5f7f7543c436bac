/*
 * Holds a friend-count summary that Gson fills from a JSON response, with each JSON key given
 * through SerializedName and matching its field name. Every count is a plain int with its own
 * getter and setter, so a key absent from the response leaves its field at 0 rather than null. The
 * class only stores values: nothing here checks that the level counts or the status counts add up
 * to totalFriends.
 */
package com.gb.meltetia.friend;

import com.google.gson.annotations.SerializedName;

public class FriendStatistics {

    /**
     * Gson reads the string in SerializedName, so renaming a Java field alone does not change
     * which JSON key fills it, and changing that string breaks the mapping.
     */
    @SerializedName("totalFriends")
    private int totalFriends;//	人 统计好友总数
    /**
     * Each level has its own total and activated count, sent as separate keys; no figure here is
     * derived from another.
     */
    @SerializedName("levelOneFriends")
    private int levelOneFriends;//	人 统计一级好友数量
    @SerializedName("levelTwoFriends")
    private int levelTwoFriends;//	人 统计二级好友数量
    @SerializedName("levelOneActivatedFriends")
    private int levelOneActivatedFriends;//	人 统计一级好友激活用户数量
    @SerializedName("levelTwoActivatedFriends")
    private int levelTwoActivatedFriends;//	人 统计二级好友激活用户数量
    /**
     * These four status counts carry no level prefix and use the same four status names as the
     * per-level groups below.
     */
    @SerializedName("pendingActivated")
    private int pendingActivated;//	人 统计待激活用户数量
    @SerializedName("pendingWorking")
    private int pendingWorking;//	人 统计扭待上岗用户数量
    @SerializedName("working")
    private int working;//	人 统计在职用户数量
    @SerializedName("resigned")
    private int resigned;//	人 统计离职用户数量
    /**
     * Level-one status breakdown; the suffixes PendingActivated, PendingWorking, Working and
     * Resigned match the unprefixed status keys above, and the same names appear in snake case in
     * FriendType.
     */
    @SerializedName("levelOnePendingActivated")
    private int levelOnePendingActivated;//	人 统计一级好友待激活数量
    @SerializedName("levelOnePendingWorking")
    private int levelOnePendingWorking;//	人 统计一级好友待上岗数量
    @SerializedName("levelOneWorking")
    private int levelOneWorking;//	人 统计一级好友在职数量
    @SerializedName("levelOneResigned")
    private int levelOneResigned;//	人 统计一级好友离职数量
    /**
     * Level-two status breakdown, laid out the same way as the level-one group.
     */
    @SerializedName("levelTwoPendingActivated")
    private int levelTwoPendingActivated;//	人 统计二级好友待激活数量
    @SerializedName("levelTwoPendingWorking")
    private int levelTwoPendingWorking;//	人 统计二级好友待上岗数量
    @SerializedName("levelTwoWorking")
    private int levelTwoWorking;//	人 统计二级好友在职数量
    @SerializedName("levelTwoResigned")
    private int levelTwoResigned;//	人 统计二级好友离职数量

    /**
     * Each accessor returns or replaces its field directly with no range check, so a negative
     * value from the response passes through unchanged.
     */
    public int getTotalFriends() {
        return totalFriends;
    }

    public void setTotalFriends(int totalFriends) {
        this.totalFriends = totalFriends;
    }

    public int getLevelOneFriends() {
        return levelOneFriends;
    }

    public void setLevelOneFriends(int levelOneFriends) {
        this.levelOneFriends = levelOneFriends;
    }

    public int getLevelTwoFriends() {
        return levelTwoFriends;
    }

    public void setLevelTwoFriends(int levelTwoFriends) {
        this.levelTwoFriends = levelTwoFriends;
    }

    public int getLevelOneActivatedFriends() {
        return levelOneActivatedFriends;
    }

    public void setLevelOneActivatedFriends(int levelOneActivatedFriends) {
        this.levelOneActivatedFriends = levelOneActivatedFriends;
    }

    public int getLevelTwoActivatedFriends() {
        return levelTwoActivatedFriends;
    }

    public void setLevelTwoActivatedFriends(int levelTwoActivatedFriends) {
        this.levelTwoActivatedFriends = levelTwoActivatedFriends;
    }

    public int getPendingActivated() {
        return pendingActivated;
    }

    public void setPendingActivated(int pendingActivated) {
        this.pendingActivated = pendingActivated;
    }

    public int getWorking() {
        return working;
    }

    public void setWorking(int working) {
        this.working = working;
    }

    public int getResigned() {
        return resigned;
    }

    public void setResigned(int resigned) {
        this.resigned = resigned;
    }

    public int getLevelOnePendingActivated() {
        return levelOnePendingActivated;
    }

    public void setLevelOnePendingActivated(int levelOnePendingActivated) {
        this.levelOnePendingActivated = levelOnePendingActivated;
    }

    public int getLevelOnePendingWorking() {
        return levelOnePendingWorking;
    }

    public void setLevelOnePendingWorking(int levelOnePendingWorking) {
        this.levelOnePendingWorking = levelOnePendingWorking;
    }

    public int getLevelOneWorking() {
        return levelOneWorking;
    }

    public void setLevelOneWorking(int levelOneWorking) {
        this.levelOneWorking = levelOneWorking;
    }

    public int getLevelOneResigned() {
        return levelOneResigned;
    }

    public void setLevelOneResigned(int levelOneResigned) {
        this.levelOneResigned = levelOneResigned;
    }

    public int getLevelTwoPendingActivated() {
        return levelTwoPendingActivated;
    }

    public void setLevelTwoPendingActivated(int levelTwoPendingActivated) {
        this.levelTwoPendingActivated = levelTwoPendingActivated;
    }

    public int getLevelTwoPendingWorking() {
        return levelTwoPendingWorking;
    }

    public void setLevelTwoPendingWorking(int levelTwoPendingWorking) {
        this.levelTwoPendingWorking = levelTwoPendingWorking;
    }

    public int getLevelTwoWorking() {
        return levelTwoWorking;
    }

    public void setLevelTwoWorking(int levelTwoWorking) {
        this.levelTwoWorking = levelTwoWorking;
    }

    public int getLevelTwoResigned() {
        return levelTwoResigned;
    }

    public void setLevelTwoResigned(int levelTwoResigned) {
        this.levelTwoResigned = levelTwoResigned;
    }

    /**
     * The pendingWorking pair sits after the level-two accessors rather than beside
     * pendingActivated; Gson binds by field, so accessor order has no effect on parsing.
     */
    public int getPendingWorking() {
        return pendingWorking;
    }

    public void setPendingWorking(int pendingWorking) {
        this.pendingWorking = pendingWorking;
    }
}
