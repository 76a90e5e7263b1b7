/*
 * Shows one user's profile page: a header card and five paged lists that share one loading
 * indicator. onCreate binds every view and gives each list its own inflated footer, adapter,
 * item-click listener and scroll listener. It then creates one Handler per list, asks for page 1
 * of the first list, and starts a thread that fetches the header. Every load goes through
 * requestPage, requestFifthPage or requestExtraPage. Each of these shows the progress bar, then
 * starts a loader thread with the uid, page number, a Handler and a what code. showRefreshButton
 * swaps the bar for the refresh icon. Static helpers let other classes in the package clear the
 * hasMore flags, change the loading state and build error text.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.FansAdapter;
import com.tallania.tongshu.adapter.BookListAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.ProductInfo;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.widget.LoadingDialog;
import com.tallania.tongshu.widget.SildingFinishLinearLayout;

import java.util.ArrayList;

public class PersonalCenter extends BaseActivity {
    ViewSwitcher secondFooterSwitcher;
    TextView secondFooterText;
    Handler fourthLoadHandler;
    ListView fourthListView;
    /**
     * Each list has its own footer views: label, progress bar, switcher and text. onCreate looks
     * them up inside that list's footer, not in the activity layout.
     */
    View fourthFooterView;
    TextView fourthFooterLabel;
    ProgressBar fourthFooterProgress;
    ViewSwitcher fourthFooterSwitcher;
    TextView fourthFooterText;
    Handler fifthLoadHandler;
    ListView fifthListView;
    View fifthFooterView;
    TextView fifthFooterLabel;
    ProgressBar fifthFooterProgress;
    ViewSwitcher fifthFooterSwitcher;
    TextView fifthFooterText;
    /**
     * One Handler per list, all created near the end of onCreate, after the lists are set up and
     * before the first request is sent.
     */
    Handler extraLoadHandler;
    BookListAdapter firstAdapter;
    BookListAdapter thirdAdapter;
    BookListAdapter secondAdapter;
    FansAdapter fourthAdapter;
    FansAdapter fifthAdapter;
    AppContext appContext;
    LinearLayout tabBar;
    Button tabButtonOne;
    Button tabButtonTwo;
    Button tabButtonThree;
    /**
     * Uid of the logged-in account, read from AppContext in onCreate. hisId is the profile being
     * viewed.
     */
    int userId;
    ImageView avatarImage;
    TextView nameText;
    ImageView followIcon;
    ImageView unfollowIcon;
    TextView levelText;
    TextView fieldOneText;
    TextView fieldTwoText;
    TextView fieldThreeText;
    TextView fieldFourText;
    TextView fieldFiveText;
    TextView fieldSixText;
    RelativeLayout tabLayoutOne;
    RelativeLayout tabLayoutTwo;
    RelativeLayout tabLayoutThree;
    /**
     * Read from the "his_id" extra, and 0 when the extra is absent. It is the target uid of the
     * first page request, and only a value above 0 makes the avatar clickable.
     */
    int hisId;
    SildingFinishLinearLayout swipeLayout;
    ListView firstListView;
    View firstFooterView;
    TextView firstFooterLabel;
    ProgressBar firstFooterProgress;
    ViewSwitcher firstFooterSwitcher;
    TextView firstFooterText;
    Handler firstLoadHandler;
    ListView thirdListView;
    View thirdFooterView;
    TextView thirdFooterLabel;
    ProgressBar thirdFooterProgress;
    ViewSwitcher thirdFooterSwitcher;
    TextView thirdFooterText;
    Handler secondLoadHandler;
    ListView secondListView;
    View secondFooterView;
    TextView secondFooterLabel;
    ProgressBar secondFooterProgress;
    /**
     * Each list is passed to one adapter in onCreate: the first three to BookListAdapter, the
     * fourth and fifth to FansAdapter.
     */
    ArrayList firstItems = new ArrayList();
    ArrayList thirdItems = new ArrayList();
    ArrayList secondItems = new ArrayList();
    ArrayList fourthItems = new ArrayList();
    ArrayList fifthItems = new ArrayList();
    /**
     * Every page counter starts at 1, the page that onCreate requests for the first list.
     */
    int firstPage = 1;
    int secondPage = 1;
    int thirdPage = 1;
    int fourthPage = 1;
    int fifthPage = 1;
    /**
     * These flags start true. The scroll listeners clear them after moving past page 1; a reload of
     * the list sets its flag again (updatePagination, updateCounts, the list handlers).
     */
    boolean firstHasMore = true;
    boolean secondHasMore = true;
    boolean thirdHasMore = true;
    boolean fourthHasMore = true;
    int tabIndex = 0;
    /**
     * Passed to requestPage as its tab argument; it is 1 for the load started in onCreate.
     */
    int currentTab = 1;
    /**
     * Integer form of the level text, set by showUserInfo through StringUtils.toInt.
     */
    int levelValue;
    private LoadingDialog loadingDialog;
    private ImageView backButton;
    private ProgressBar loadingBar;
    private ImageView refreshButton;
    /**
     * These listeners are built during construction, before onCreate runs, so they already exist
     * when onCreate attaches them to views.
     */
    private View.OnClickListener refreshClickListener = new PersonalCenterTabClickListener(this);
    private LinearLayout infoLayout;
    private View.OnClickListener followClickListener = new PersonalCenterFollowClickListener(this);
    private View.OnClickListener hisInfoClickListener = new AvatarClickListener(this);

    /**
     * Static so that other classes in the package can stop the second list's paging.
     * clearFirstHasMore, clearThirdHasMore and clearFourthHasMore do the same for their lists.
     */
    static void clearSecondHasMore(PersonalCenter center) {
        center.secondHasMore = false;
    }

    static void clearFirstHasMore(PersonalCenter center) {
        center.firstHasMore = false;
    }

    /**
     *  初始化一个列表项的点击切换事件
     * @param tabLayout 传入需要设置切换属性的列表项
     * @return (列表项的点击切换对象)TabSwitchListener instance.
     */
    private View.OnClickListener createTabClickListener(RelativeLayout tabLayout) {
        return new TabSwitchListener(this, tabLayout);
    }


    /**
     * 根据传入的状态加载的状态的显示效果
     * @param loadingState 1 显示加载进度，2 显示刷新按钮
     */
    private void setLoadingState(int loadingState) {
        switch (loadingState) {
            case 1:
                loadingBar.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.GONE);
                break;
            case 2:
                loadingBar.setVisibility(View.GONE);
                refreshButton.setVisibility(View.VISIBLE);
                break;
            // Any other value changes nothing and leaves both views as they were.
            default:
                break;
        }
    }

    /**
     *  列表的某一页请求并进行对列表显示状态的处理
     * @param targetUid 被查看用户的id
     * @param tab 当前选中的tab
     * @param page 请求的页码
     * @param handler 请求返回后运行的对象
     * @param what 请求结果的标识
     */
    final void requestPage(int targetUid, int tab, int page, Handler handler, int what) {
        // Views may only be touched on the UI thread, so the indicator is switched here, before
        // the work moves to PostListLoader's own thread. The loader receives the tab, uid, page,
        // what code and handler unchanged.
        setLoadingState(1);
        new PostListLoader(this, tab, targetUid, page, what, handler).start();
    }

    /**
     * Same shape as requestPage but without a tab argument: loads the following list.
     */
    static void requestFifthPage(PersonalCenter center, int uid, int page, Handler handler, int what) {
        center.setLoadingState(1);
        new FollowingLoader(center, uid, page, what, handler).start();
    }

    /**
     * 显示用户资料，并根据登录和关注状态切换关注图标
     */
    static void showUserInfo(PersonalCenter center, ProductInfo userInfo, int followed) {
        // A null profile leaves the whole header unchanged, including both follow icons.
        if (userInfo != null) {
            System.out.println("total----" + userInfo.toString());
            // The avatar is loaded from the value of getAuthor into avatarImage through
            // BaseActivity's imageLoader.
            center.imageLoader.displayImage(userInfo.getAuthor(), center.avatarImage);
            center.nameText.setText(userInfo.getName());
            // The level text is "LV" followed by the description. For example, a description of
            // "5" shows "LV5".
            center.levelText.setText("LV" + userInfo.getDescription());
            center.fieldOneText.setText(userInfo.getPubDate());
            center.fieldTwoText.setText(userInfo.getPrice());
            center.fieldThreeText.setText(userInfo.getDescription());
            // The profile (MyStore.getProfile) holds no separate level; the level shown and
            // levelValue both come from the third count.
            center.levelValue = StringUtils.toInt((Object) userInfo.getDescription());
            // The unfollow icon shows only when the viewer is logged in and followed is non-zero.
            // Logged out with followed = 1 still shows the follow icon, and logged in with
            // followed = 0 shows it too.
            if (center.appContext.isLoggedIn() && followed != 0) {
                center.unfollowIcon.setVisibility(View.VISIBLE);
                center.followIcon.setVisibility(View.GONE);
            } else {
                center.followIcon.setVisibility(View.VISIBLE);
                center.unfollowIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first or third list was reloaded from page 1, so its next scroll moves on to page 2.
     */
    final void updatePagination(int pageCount, int recordCount) {
        secondHasMore = true;
    }

    /**
     * The second list was reloaded from page 1, so its next scroll moves on to page 2.
     */
    final void updateCounts(int firstCount, int secondCount) {
        firstHasMore = true;
    }

    static void clearThirdHasMore(PersonalCenter center) {
        center.thirdHasMore = false;
    }

    static void clearFourthHasMore(PersonalCenter center) {
        center.fourthHasMore = false;
    }

    /**
     * Gives package classes access to the private setLoadingState, for the refresh-icon case only.
     */
    static void showRefreshButton(PersonalCenter center) {
        center.setLoadingState(2);
    }

    /**
     * 根据不同 tab索引index 返回各自的 OnClickListener 对象
     * @param tabIndex tab选项卡索引，从1开始
     * @return TabSelectListener
     */
    private View.OnClickListener createTabButtonListener(int tabIndex) {
        return new TabSelectListener(this, tabIndex);
    }

    /**
     * 将服务器返回的错误码转换为提示文字
     */
    static String getErrorMessage(PersonalCenter center, int code) {
        // Codes without a case, such as 0, -1, -11 to -13 and any positive value, return the empty
        // string, so callers get no text rather than the number.
        String message = "";
        switch (code) {
            case -14:
                message = center.getString(R.string.network_not_connected);
                break;
            case -10:
                message = center.getString(R.string.social_err_system_busy);
                break;
            case -9:
                message = center.getString(R.string.social_err_failed);
                break;
            case -8:
                message = center.getString(R.string.social_err_already_followed);
                break;
            case -7:
                message = center.getString(R.string.social_err_not_allowed);
                break;
            case -6:
                message = center.getString(R.string.social_err_target_missing);
                break;
            case -5:
                message = center.getString(R.string.social_err_user_pwd_wrong);
                break;
            case -4:
                message = center.getString(R.string.social_err_user_missing);
                break;
            case -3:
                message = center.getString(R.string.social_err_user_id_empty);
                break;
            case -2:
                message = center.getString(R.string.social_err_user_pwd_empty);
                break;
            default:
                break;
        }
        return message;
    }

    /**
     * Same shape as requestFifthPage: loads the fans list.
     */
    static void requestExtraPage(PersonalCenter center, int uid, int page, Handler handler, int what) {
        center.setLoadingState(1);
        new FansLoader(center, uid, page, what, handler).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity. The 0 means the screen beneath
        // gets no enter animation, while this one slides out to the right.
        this.overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center); // 引入视图文件
        swipeLayout = (SildingFinishLinearLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setOnSildingFinishListener(new CloseListener(this));
        this.appContext = (AppContext) this.getApplication();
        this.loadingDialog = new LoadingDialog(this);
        Intent extra = getIntent();
        this.hisId = extra.getIntExtra("his_id", 0);
        // The viewer's own uid comes from the application object, while hisId above comes from the
        // launching intent.
        this.userId = this.appContext.getUid();
        this.backButton = (ImageView) this.findViewById(R.id.back_button);
        this.backButton.setOnClickListener(new PersonalCenterBackClickListener(this));
        this.followIcon = (ImageView) this.findViewById(R.id.follow);
        this.followIcon.setOnClickListener(this.followClickListener);
        this.unfollowIcon = (ImageView) this.findViewById(R.id.unfollow);
        this.unfollowIcon.setOnClickListener(new PersonalCenterUnfollowClickListener(this));
        this.loadingBar = (ProgressBar) this.findViewById(R.id.loading_bar);
        this.refreshButton = (ImageView) this.findViewById(R.id.refresh);
        this.refreshButton.setOnClickListener(this.refreshClickListener);
        this.infoLayout = (LinearLayout) this.findViewById(R.id.user_info_layout);
        this.infoLayout.setVisibility(View.VISIBLE);
        this.nameText = (TextView) this.findViewById(R.id.user_name);
        this.levelText = (TextView) this.findViewById(R.id.user_level);
        this.avatarImage = (ImageView) this.findViewById(R.id.homepage_avatar);
        this.fieldOneText = (TextView) this.findViewById(R.id.field_one_text);
        this.fieldFourText = (TextView) this.findViewById(R.id.field_four_text);
        this.tabLayoutOne = (RelativeLayout) this.findViewById(R.id.field_one);
        this.tabLayoutOne.setEnabled(false);
        this.fieldTwoText = (TextView) this.findViewById(R.id.field_two_text);
        this.fieldFiveText = (TextView) this.findViewById(R.id.field_five_text);
        this.tabLayoutTwo = (RelativeLayout) this.findViewById(R.id.field_two);
        this.fieldThreeText = (TextView) this.findViewById(R.id.field_three_text);
        this.fieldSixText = (TextView) this.findViewById(R.id.field_six_text);
        this.tabLayoutThree = (RelativeLayout) this.findViewById(R.id.field_three);
        this.tabLayoutOne.setEnabled(false);
        if (this.hisId > 0) {
            this.avatarImage.setOnClickListener(this.hisInfoClickListener);
        }
        // Each of the three field layouts gets its own TabSwitchListener, which holds the layout
        // it was made for.
        this.tabLayoutOne.setOnClickListener(this.createTabClickListener(this.tabLayoutOne));
        this.tabLayoutTwo.setOnClickListener(this.createTabClickListener(this.tabLayoutTwo));
        this.tabLayoutThree.setOnClickListener(this.createTabClickListener(this.tabLayoutThree));

        //初始化第一个列表
        this.firstFooterView = this.getLayoutInflater().inflate(R.layout.personal_listview_footer_other, null);
        this.firstFooterLabel = (TextView) this.firstFooterView.findViewById(R.id.personal_footer_label);
        this.firstFooterProgress = (ProgressBar) this.firstFooterView.findViewById(R.id.personal_footer_progress);
        this.firstFooterSwitcher = (ViewSwitcher) this.firstFooterView.findViewById(R.id.personal_footer_switcher);
        this.firstFooterText = (TextView) this.firstFooterView.findViewById(R.id.personal_footer_text);
        //创建第一个列表的适配器
        this.firstAdapter = new BookListAdapter(this, this.firstItems, this.imageLoader);
        this.firstListView = (ListView) this.findViewById(R.id.listview_one);
        // Only this list is made visible here; the other four keep the visibility their layout
        // declares.
        this.firstListView.setVisibility(View.VISIBLE);
        // The footer is added before setAdapter, which ListView requires on older Android
        // versions.
        this.firstListView.addFooterView(this.firstFooterView);
        this.firstListView.setAdapter(this.firstAdapter);
        this.firstListView.setOnItemClickListener(new PersonalCenterFirstClickListener(this));
        // A later call near the end of onCreate passes swipeLayout itself to setTouchView.
        this.swipeLayout.setTouchView(this.firstListView);
        this.firstListView.setOnScrollListener(new PersonalCenterFirstScrollListener(this));

        //初始化第二个列表
        this.secondFooterView = this.getLayoutInflater().inflate(R.layout.personal_listview_footer_other, null);
        this.secondFooterLabel = (TextView) this.secondFooterView.findViewById(R.id.personal_footer_label);
        this.secondFooterProgress = (ProgressBar) this.secondFooterView.findViewById(R.id.personal_footer_progress);
        this.secondFooterSwitcher = (ViewSwitcher) this.secondFooterView.findViewById(R.id.personal_footer_switcher);
        this.secondFooterText = (TextView) this.secondFooterView.findViewById(R.id.personal_footer_text);
        this.secondAdapter = new BookListAdapter(this, this.secondItems, this.imageLoader);
        this.secondListView = (ListView) this.findViewById(R.id.listview_two);
        this.secondListView.addFooterView(this.secondFooterView);
        this.secondListView.setAdapter(this.secondAdapter);
        this.secondListView.setOnItemClickListener(new PersonalCenterFavoritesClickListener(this));
        this.secondListView.setOnScrollListener(new PersonalCenterFavoritesScrollListener(this));

        //初始化第三个列表
        this.thirdFooterView = this.getLayoutInflater().inflate(R.layout.personal_listview_footer_other, null);
        this.thirdFooterLabel = (TextView) this.thirdFooterView.findViewById(R.id.personal_footer_label);
        this.thirdFooterProgress = (ProgressBar) this.thirdFooterView.findViewById(R.id.personal_footer_progress);
        this.thirdFooterSwitcher = (ViewSwitcher) this.thirdFooterView.findViewById(R.id.personal_footer_switcher);
        this.thirdFooterText = (TextView) this.thirdFooterView.findViewById(R.id.personal_footer_text);
        this.thirdAdapter = new BookListAdapter(this, this.thirdItems, this.imageLoader);
        this.thirdListView = (ListView) this.findViewById(R.id.listview_three);
        this.thirdListView.addFooterView(this.thirdFooterView);
        this.thirdListView.setAdapter(this.thirdAdapter);
        this.thirdListView.setOnItemClickListener(new PersonalCenterWorksClickListener(this));
        this.thirdListView.setOnScrollListener(new PersonalCenterWorksScrollListener(this));

        //初始化第四个列表
        this.fourthFooterView = this.getLayoutInflater().inflate(R.layout.personal_listview_footer_other, null);
        this.fourthFooterLabel = (TextView) this.fourthFooterView.findViewById(R.id.personal_footer_label);
        this.fourthFooterProgress = (ProgressBar) this.fourthFooterView.findViewById(R.id.personal_footer_progress);
        this.fourthFooterSwitcher = (ViewSwitcher) this.fourthFooterView.findViewById(R.id.personal_footer_switcher);
        this.fourthFooterText = (TextView) this.fourthFooterView.findViewById(R.id.personal_footer_text);
        // The fourth and fifth lists use FansAdapter instead of BookListAdapter, each over its own
        // item list.
        this.fourthAdapter = new FansAdapter(this, this.fourthItems, this.imageLoader);
        this.fourthListView = (ListView) this.findViewById(R.id.listview_four);
        this.fourthListView.addFooterView(this.fourthFooterView);
        this.fourthListView.setAdapter(this.fourthAdapter);
        this.fourthListView.setOnItemClickListener(new PersonalCenterTopicsClickListener(this));
        this.fourthListView.setOnScrollListener(new PersonalCenterTopicsScrollListener(this));

        //初始化第五个列表
        this.fifthFooterView = this.getLayoutInflater().inflate(R.layout.personal_listview_footer_other, null);
        this.fifthFooterLabel = (TextView) this.fifthFooterView.findViewById(R.id.personal_footer_label);
        this.fifthFooterProgress = (ProgressBar) this.fifthFooterView.findViewById(R.id.personal_footer_progress);
        this.fifthFooterSwitcher = (ViewSwitcher) this.fifthFooterView.findViewById(R.id.personal_footer_switcher);
        this.fifthFooterText = (TextView) this.fifthFooterView.findViewById(R.id.personal_footer_text);
        this.fifthAdapter = new FansAdapter(this, this.fifthItems, this.imageLoader);
        this.fifthListView = (ListView) this.findViewById(R.id.listview_five);
        this.fifthListView.addFooterView(this.fifthFooterView);
        this.fifthListView.setAdapter(this.fifthAdapter);
        this.fifthListView.setOnItemClickListener(new PersonalCenterFollowersClickListener(this));
        this.fifthListView.setOnScrollListener(new PersonalCenterFollowersScrollListener(this));


        //初始化tab选项按钮
        this.tabBar = (LinearLayout) this.findViewById(R.id.tab_bar);
        this.tabButtonOne = (Button) this.findViewById(R.id.tab_one);
        this.tabButtonTwo = (Button) this.findViewById(R.id.tab_two);
        this.tabButtonThree = (Button) this.findViewById(R.id.tab_three);
        // Tab indexes start at 1, the same value currentTab starts with.
        this.tabButtonOne.setOnClickListener(this.createTabButtonListener(1));
        this.tabButtonTwo.setOnClickListener(this.createTabButtonListener(2));
        this.tabButtonThree.setOnClickListener(this.createTabButtonListener(3));
        // The handlers must exist before the requestPage call below, which passes firstLoadHandler
        // to the loader thread.
        this.firstLoadHandler = new PersonalCenterFirstHandler(this);
        this.secondLoadHandler = new PersonalCenterSecondHandler(this);
        this.fourthLoadHandler = new PostListHandler(this);
        this.fifthLoadHandler = new FollowingHandler(this);
        this.extraLoadHandler = new PersonalCenterFansHandler(this);
        swipeLayout.setTouchView(swipeLayout);

        //请求并加载第一个列表
        this.requestPage(this.hisId, this.currentTab, 1, this.firstLoadHandler, 1);
        // the header: the user's card and whether the viewer follows the user
        new PersonalCenterInfoThread(this, new PersonalCenterInfoHandler(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
