/*
 * Declares Retrofit GET endpoints for friend statistics, a paged friend list and one friend's
 * details; each call yields an Observable that sends its request only once something subscribes to
 * it.
 */
package com.gb.meltetia.friend;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FriendServices {

    @GET("api/v_2_7/User/GetFriendStatistic")
    Observable<BaseResponse<FriendStatistics>> getFriendStatistics();

    /**
     * The value passed as inviteCode goes out under the queryWord key, and Retrofit leaves out any
     * query parameter whose value is null.
     */
    @GET("api/v_2_7/User/GetFriends")
    Observable<BaseResponse<BaseListResponse<FriendData>>> getFriendList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
                                                                         @Query("queryType") String queryType, @Query("queryWord") String inviteCode);

    @GET("api/v_2_7/User/GetFriend")
    Observable<BaseResponse<FriendData>> getFriendDetails(@Query("friendId") String friendId);

}
