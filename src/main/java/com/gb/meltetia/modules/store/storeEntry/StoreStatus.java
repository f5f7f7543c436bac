/*
 * Review status codes carried in StoreInfo, matched as strings by the status fragment's switch.
 */
package com.gb.meltetia.modules.store.storeEntry;

public interface StoreStatus {

    String UNDER_REVIEW = "S"; // 审核中
    String PASSED = "Y"; // 审核通过
    String REJECT = "N"; // 审核驳回

}
