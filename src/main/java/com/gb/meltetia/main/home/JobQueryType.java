/*
 * Integer codes for the query type sent with job-list requests; the home list always uses
 * RECOMMEND.
 */
package com.gb.meltetia.main.home;

public interface JobQueryType {
    int RECOMMEND = 1;//推荐
    int EXACT = 2;//筛选
}
