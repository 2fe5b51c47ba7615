/*
 * Hosts four tab fragments in one container. Each fragment is created the first time its tab is
 * chosen and afterwards is switched by hide and show, so it keeps its instance. The tab radio
 * buttons and two broadcast receivers all go through selectTab, which records the visible index in
 * current. One receiver jumps to the classify tab. The other runs QQ sign-in, stores the token,
 * nickname and avatar URL in SPUtils and sends a local "send_login" broadcast. Both receivers are
 * registered in onCreate and unregistered in onDestroy.
 */
package d.lichao.bigmaibook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qqsignin.QQSignIn;

import d.lichao.bigmaibook.common.Constant;
import d.lichao.bigmaibook.fragment.BookCity_Fragment;
import d.lichao.bigmaibook.fragment.BookShelf_Fragment;
import d.lichao.bigmaibook.fragment.Classify_Fragment;
import d.lichao.bigmaibook.fragment.Mine_Fragment;

/**
 * 主页面: 书架, 书城, 分类, 我的 四个标签
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Delivered through registerReceiver rather than LocalBroadcastManager, so senders must
     * broadcast this exact action string.
     */
    public static final String LOGIN_ACTION = "android.intent.action.CART_BROADCAST";

    /**
     * Indexed by tab position 0 to 3, matching tabs and createFragment; an entry stays null until
     * that tab is first selected.
     */
    private final Fragment[] fragments = new Fragment[4];
    private RadioButton[] tabs;
    /**
     * -1 means no tab has been shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;

    //书城的分类按钮: 切换到分类标签
    private final BroadcastReceiver bookCityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectTab(2);
        }
    };

    //我的页面的QQ登录按钮: 登录后保存信息并通知我的页面
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only onComplete writes preferences and notifies listeners; a sign-in error just
            // shows its message as a toast.
            QQSignIn.signIn(MainActivity.this, Constant.QQ_LOGIN_APPID, new QQSignIn.Callback() {
                @Override
                public void onComplete(String token, String nickname, String avatarUrl) {
                    SPUtils.getInstance().put("login_token", token);
                    SPUtils.getInstance().put("qqnickname", nickname);
                    SPUtils.getInstance().put("qqheanPic", avatarUrl);
                    // Sent with LocalBroadcastManager, so only receivers registered there in this
                    // process get it, not the context receivers of this activity.
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("send_login"));
                }

                @Override
                public void onError(String message) {
                    ToastUtils.showShort(message);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new RadioButton[]{findViewById(R.id.tab_shelf), findViewById(R.id.tab_city),
                findViewById(R.id.tab_classify), findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        register(bookCityReceiver, BookCity_Fragment.BOOKCITY_ACTION);
        register(loginReceiver, LOGIN_ACTION);
        // Starts on the book city tab; because current is -1, nothing is hidden and the fragment
        // at index 1 is created and added.
        selectTab(1);
    }

    private void register(BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        // From Android 13 the export flag can be passed, and RECEIVER_NOT_EXPORTED stops other
        // apps from delivering to these receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public void selectTab(int index) {
        // Selecting the visible tab again returns at once, so no empty transaction runs and the
        // fragment is not added twice.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old fragment is hidden rather than removed, so it stays attached and the next visit
        // only has to show it.
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setChecked(false);
        }
        // For example, tabs 1 then 2 then 1 adds fragment 1, then adds 2 and hides 1, then hides 2
        // and shows 1 again.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // This allows the switch after state has been saved, for example from a broadcast arriving
        // while paused, but the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        // Checked states are set here for both the old and the new tab, so the radio buttons
        // follow every path into selectTab, including broadcasts.
        tabs[index].setChecked(true);
        current = index;
    }

    /**
     * Index 3 falls to default; selectTab reads fragments[index] first, so an index outside 0 to 3
     * throws there before reaching this method.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new BookShelf_Fragment();
            case 1:
                return new BookCity_Fragment();
            case 2:
                return new Classify_Fragment();
            default:
                return new Mine_Fragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers registered in onCreate are removed here so the system no longer holds
        // this activity through them.
        unregisterReceiver(bookCityReceiver);
        unregisterReceiver(loginReceiver);
    }
}
