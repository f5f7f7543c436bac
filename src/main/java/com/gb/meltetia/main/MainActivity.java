/*
 * Hosts the app's main tabbed screen: a ViewPager of four fragments bound to a bottom navigation
 * bar, with the starting tab taken from a "position" intent extra. On creation it registers with
 * RxBus, loads user info and starts the upgrade check; upgrade download events then drive a
 * DownloadManager that installs the finished APK. Unread message counts from the conversation
 * manager reach the navigation bar between onStart and onStop. onDestroy undoes the RxBus
 * registration and releases the presenter and the permission rationale.
 */
package com.gb.meltetia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.userinfo.UserInfoContact;
import com.gb.meltetia.commonUI.userinfo.UserInfoPresenter;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.framework.BaseFragmentStateAdapter;
import com.gb.meltetia.framework.upgrade.CheckUpgradeService;
import com.gb.meltetia.framework.upgrade.DownloadManager;
import com.gb.meltetia.framework.upgrade.NotifyStartDownloadEvent;
import com.gb.meltetia.main.home.HomeFragment;
import com.gb.meltetia.main.message.v2.MessageFragmentV2;
import com.gb.meltetia.main.mine.MineFragment;
import com.gb.meltetia.modules.educationTraining.EducationTrainingActivity;
import com.gb.meltetia.modules.login.HistoryAccountUtils;
import com.gb.meltetia.util.NotifyListenerRationale;
import com.gb.meltetia.widget.navigation.NavigationBar;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity
        implements UserInfoContact.View, ConversationManagerKit.MessageUnreadWatcher {

    @BindView(com.meltetia.commonlibrary.R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.navigation)
    NavigationBar navigationBar;

    private MessageFragmentV2 mMessageFragment; //消息

    private int mTargetPosition = 0;

    private QBadgeView mQbQBadgeView;

    private UserInfoPresenter mUserInfoPresenter;

    private NotifyListenerRationale mNotifyListenerRationale;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTargetPosition = getIntent().getIntExtra("position", MainTabType.HOME);
        registerMsgUnreadInfoObserver(true);

        setIfNeedShowLoadingDialog(false);
        //注册EventBus管理器
        RxBus.getDefault().register(this);

        mUserInfoPresenter = new UserInfoPresenter(this);
        // Fragments are set up before mTargetPosition is selected below, since setCurrentItem
        // needs the adapter in place.
        initFragment();
        //加载用户信息
        mUserInfoPresenter.getUserInfo();
        //请求更新
        CheckUpgradeService.start(this);

        requestNotificationListener();
        viewPager.setCurrentItem(mTargetPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so later getIntent calls see the new position; a
        // missing extra sends the user back to the home tab.
        setIntent(intent);
        if (intent != null) {
            mTargetPosition = intent.getIntExtra("position", MainTabType.HOME);
            switchFragment(mTargetPosition);
        }
    }

    /**
     * List order fixes the page index that every position value selects: 0 home, 1 messages, 2
     * education training, 3 mine.
     */
    private void initFragment() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(HomeFragment.newInstance());

        mMessageFragment = MessageFragmentV2.newInstance();
        fragments.add(mMessageFragment);

        fragments.add(EducationTrainingActivity.newInstance());

        fragments.add(MineFragment.newInstance());

        viewPager.setAdapter(new BaseFragmentStateAdapter(fragments, getSupportFragmentManager()));
        // With the limit equal to the page count (4), all four pages stay alive while swiping
        // between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        navigationBar.bindViewPager(viewPager);
    }

    public void switchFragment(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adding the watcher in onStart and removing it in onStop means updateUnread only arrives
        // while the activity is visible.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
    }

    @Override
    protected void onStop() {
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        super.onStop();
        navigationBar.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationBar.onResume();
    }

    @Override
    public void getUserInfoSuccess(UserInfoV2 userInfo) {
        UserInfoManager.saveUserInfo(userInfo);
        HistoryAccountUtils.saveAccount(this, userInfo.getMobile());
    }

    /**
     * Runs on the main thread for each upgrade event and creates a fresh DownloadManager that
     * downloads the APK to the event's file path and reports to mOnDownloadListener.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHand2Download(NotifyStartDownloadEvent event) {
        DownloadManager downloadManager = new DownloadManager(MainActivity.this);
        downloadManager.downLoad(event.getUrl(), event.getApkFilePath());
        downloadManager.setOnDownloadListener(mOnDownloadListener);
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 guarantees that the
     * first press only shows the toast.
     */
    private long firsActionDownTime = 0;

    @Override
    public void onBackPressed() {
        // Fragments pushed onto the back stack are popped first, and the keyboard is hidden in
        // case the popped page had it open.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentUtils.pop(getSupportFragmentManager(), false);
            KeyboardUtils.hideSoftInput(this);
        } else {
            // Two presses within 3000 ms exit: a press at 10000 ms shows the toast, one at 12000
            // ms (2000 ms later) finishes, while one at 14000 ms instead shows the toast again and
            // resets the clock.
            if ((System.currentTimeMillis() - firsActionDownTime) > 3000) {
                Toast.makeText(this, getString(R.string.press_again_to_exit_the_program), Toast.LENGTH_SHORT).show();
                firsActionDownTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
    }

    private DownloadManager.OnDownloadListener mOnDownloadListener = new DownloadManager.OnDownloadListener() {
        @Override
        public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void onError(BaseDownloadTask task, Throwable e) {
            try {
                // A failed download is restarted only if the task can be reused; any error from
                // restarting is printed and otherwise ignored.
                if (task.reuse()) {
                    task.start();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onComplete(BaseDownloadTask task) {
            // The finished file is handed to the system installer from the task's target path.
            AppUtils.installApp(task.getTargetFilePath());
        }

    };


    private void requestNotificationListener() {

        // The rationale is kept in a field so that onDestroy can release it.
        mNotifyListenerRationale = new NotifyListenerRationale();
        AndPermission.with(this)
                .notification()
                .permission()
                .rationale(mNotifyListenerRationale)
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {

                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        // Denial only shows a tip; granting needs no action.
                        showTip("获取通知权限失败");
                    }
                })
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RxBus from delivering download events to a destroyed activity.
        RxBus.getDefault().unregister(this);
        registerMsgUnreadInfoObserver(false);
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.detach();
        }
        if (mNotifyListenerRationale != null) {
            mNotifyListenerRationale.destroy();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // When no MainActivity is in the stack, ActivityUtils starts it; otherwise the given
        // context does.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        // The position extra is read by init on a fresh launch, or by onNewIntent when it is
        // delivered to an existing instance.
        intent.putExtra("position", position);
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(intent);
        } else {
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void updateUnread(int unread) {

        // Forwards the total unread count straight to the navigation bar.
        navigationBar.setMessNum(unread);
    }


    private void registerMsgUnreadInfoObserver(boolean register) {
    }

}
