package com.gb.meltetia.framework;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list: the items, whether a next page exists, the size of the whole list and, for
 * money lists, their total amount.
 */
public class BaseListResponse<T> {

    @SerializedName("list")
    private List<T> list;

    @SerializedName("hasNextPage")
    private boolean hasNextPage;

    @SerializedName("totalSize")
    private int totalSize;

    @SerializedName("totalAmount")
    private String totalAmount;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
