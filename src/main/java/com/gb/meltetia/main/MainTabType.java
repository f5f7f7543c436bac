package com.gb.meltetia.main;

public interface MainTabType {

    int HOME = 0;//首页

    int ADVANCE = 1;//入职预备

    int TRAINING = 2;//培训

    int MESSAGE = 3;//消息

    int MINE = 4; //我的
}
