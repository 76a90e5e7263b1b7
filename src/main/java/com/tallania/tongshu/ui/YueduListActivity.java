/*
 * Hosts a reading screen with five tabbed pull-to-refresh lists and a sixth, category-filtered
 * list. Each list has its own adapter, footer hint and progress bar, item list, has-more flag and
 * Handler. Each loadXxxPage method may first clear its list, then starts a background thread with
 * the page number, a load type and the handler. applyLoadedData writes a loaded result into the
 * matching item list: action types 1, 2 and 4 replace the list and type 3 appends to it, and all
 * lists share one pageNumber counter. onCreate wires the five tab lists before initCategories and
 * initSixthTab, because initSixthTab ends by loading the first list through primaryHandler.
 */
package com.tallania.tongshu.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.BookAdapter;
import com.tallania.tongshu.adapter.ChupinGridAdapter;
import com.tallania.tongshu.adapter.DrawerListAdapter;
import com.tallania.tongshu.adapter.PairedWorkAdapter;
import com.tallania.tongshu.adapter.SectionAdapter;
import com.tallania.tongshu.adapter.WorkGridAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.BrandCatalog;
import com.tallania.tongshu.model.DrawerList;
import com.tallania.tongshu.model.ImageUploadResult;
import com.tallania.tongshu.model.SchoolList;
import com.tallania.tongshu.model.TopTemplates;
import com.tallania.tongshu.model.WorkList;
import com.tallania.tongshu.widget.PullToRefreshListView;
import com.tallania.tongshu.widget.SildingFinishLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YueduListActivity extends BaseActivity implements View.OnClickListener {
    private TextView categoryLabel22, categoryLabel23, categoryLabel24, categoryLabel25;
    private TextView categoryLabel26, categoryLabel27, categoryLabel28;
    /**
     * Parallel to categoryCodes and categoryNames: initCategories reads all three arrays at the
     * same index, so all three must keep the same length of 28.
     */
    private TextView[] categoryLabels;
    private TextView categoryLabel1, categoryLabel2, categoryLabel3, categoryLabel4, categoryLabel5, categoryLabel6, categoryLabel7, categoryLabel8, categoryLabel9, categoryLabel10;
    private TextView categoryLabel11, categoryLabel12, categoryLabel13, categoryLabel14, categoryLabel15, categoryLabel16, categoryLabel17, categoryLabel18, categoryLabel19, categoryLabel20;
    private TextView categoryLabel21;
    View categoryContainer;

    Button tabAllButton;
    Button tabFirstButton;
    Button tabSecondButton;
    Button tabThirdButton;
    Button tabFourthButton;

    LinearLayout filterPanel;
    Button filterOneButton;
    Button filterTwoButton;
    Button filterThreeButton;
    /**
     * Each slot (primary … sixth) owns one list, footer, hint view, progress bar, adapter, item
     * list, has-more flag and handler, and these are always used together.
     */
    PullToRefreshListView primaryList, secondaryList, tertiaryList, quaternaryList, quinaryList, sixthList;
    View primaryFooter, secondaryFooter, tertiaryFooter, quaternaryFooter, quinaryFooter, sixthFooter;
    TextView primaryHintView, secondaryHintView, tertiaryHintView, quaternaryHintView, quinaryHintView, sixthHintView;
    ProgressBar primaryProgress, secondaryProgress, tertiaryProgress, quaternaryProgress, quinaryProgress, sixthProgress;
    private BookAdapter primaryAdapter;
    private WorkGridAdapter secondaryAdapter;
    private ChupinGridAdapter tertiaryAdapter;
    private DrawerListAdapter quaternaryAdapter;
    private SectionAdapter quinaryAdapter;
    private PairedWorkAdapter sixthAdapter;

    /**
     * The item lists are only ever cleared or appended to in place, never reassigned, so the
     * adapters built on them in onCreate and initSixthTab keep the same list objects.
     */
    List primaryItems = new ArrayList();
    ArrayList secondaryItems = new ArrayList();
    ArrayList tertiaryItems = new ArrayList();
    List quaternaryItems = new ArrayList();
    List quinaryItems = new ArrayList();
    ArrayList sixthItems = new ArrayList();
    /**
     * Every reset path in applyLoadedData sets its slot's flag to true, and among the append paths
     * only list type 1 sets a flag (again to true).
     */
    Boolean primaryHasMore = true, secondaryHasMore = true, tertiaryHasMore = true, quaternaryHasMore = true, quinaryHasMore = true, sixthHasMore = true;
    /**
     * 页索引
     */
    int pageNumber = 1, categoryIndex;
    /**
     * primaryHandler through quinaryHandler come from createRefreshHandler, while sixthHandler is
     * built directly as a YueduLoadHandler in initSixthTab.
     */
    Handler primaryHandler, secondaryHandler, tertiaryHandler, quaternaryHandler, quinaryHandler, sixthHandler;

    AppContext appContext;

    SildingFinishLinearLayout slidingLayout;
    LinearLayout listContainer, emptyContainer, loadingPanel, emptyPanel;
    TextView titleView, emptyMessage;
    private Button refreshButton, retryButton;
    /**
     * 头部分类图书
     */
    LinearLayout categoryBar;
    /**
     * 分页数字
     */
    private Button pageButton1, pageButton2, pageButton3, pageButton4, pageButton5, pageButton6, pageButton7, pageButton8, pageButton9;
    /**
     * pageButtonIds matches pageButtons index for index, nine entries each.
     */
    Button[] pageButtons;
    int[] pageButtonIds;
    private HorizontalScrollView categoryScroll;
    /**
     * 图书分类id
     */
    private int[] categoryCodes;
    /**
     * 图书分类名
     */
    private String[] categoryNames;

    /**
     * 按操作和列表类型把加载结果写入对应列表，仅类型3返回结果中的值
     */
    static int applyLoadedData(YueduListActivity activity, Object data, int action, int listType) {
        // result stays 0 unless action is 1, 2 or 4 with list type 3, which returns that result's
        // code.
        int result = 0;
        // Actions 1, 2 and 4 replace a list's contents and action 3 appends to it. List type 1 is
        // primary, 4 sixth, 5 secondary, 6 tertiary, 7 quaternary and 8 quinary; any other value,
        // including 2, changes nothing.
        switch (action) {
            case 1:
            case 2:
            case 4:
                switch (listType) {
                    case 1: {
                        TopTemplates books = (TopTemplates) data;
                        // Only list type 1 checks for null data here; every other type
                        // dereferences data directly, so callers must pass a non-null result of
                        // the matching class.
                        if (books != null) {
                            activity.primaryItems.clear();
                            activity.primaryItems.addAll(books.getItems());
                            activity.pageNumber = 1;
                            activity.primaryHasMore = true;
                        }
                        break;
                    }
                    case 3: {
                        ImageUploadResult pageResult = (ImageUploadResult) data;
                        // List type 3 touches no list: it only resets the shared pageNumber and
                        // reports the result's code.
                        activity.pageNumber = 1;
                        result = pageResult.getCode();
                        break;
                    }
                    case 4: {
                        BrandCatalog works = (BrandCatalog) data;
                        activity.sixthItems.clear();
                        activity.sixthItems.addAll(works.brands);
                        // The sixth-list reset leaves pageNumber unchanged, unlike the other
                        // resets, and clears the "user.newmsgsize" property through appContext.
                        activity.sixthHasMore = true;
                        activity.appContext.removeProperty("user.newmsgsize");
                        break;
                    }
                    case 5: {
                        WorkList works = (WorkList) data;
                        activity.secondaryItems.clear();
                        activity.secondaryItems.addAll(works.items);
                        // Resetting any list but the sixth sends the shared pageNumber back to 1,
                        // so a reload of one tab also affects paging for the others.
                        activity.pageNumber = 1;
                        activity.secondaryHasMore = true;
                        break;
                    }
                    case 6: {
                        WorkList works = (WorkList) data;
                        activity.tertiaryItems.clear();
                        activity.tertiaryItems.addAll(works.items);
                        activity.pageNumber = 1;
                        activity.tertiaryHasMore = true;
                        break;
                    }
                    case 7: {
                        DrawerList items = (DrawerList) data;
                        activity.quaternaryItems.clear();
                        activity.quaternaryItems.addAll(items.getRows());
                        activity.pageNumber = 1;
                        activity.quaternaryHasMore = true;
                        break;
                    }
                    case 8: {
                        SchoolList sections = (SchoolList) data;
                        activity.quinaryItems.clear();
                        activity.quinaryItems.addAll(sections.getRows());
                        activity.pageNumber = 1;
                        activity.quinaryHasMore = true;
                        break;
                    }
                    default:
                        break;
                }
                break;
            // With action 3, list types 3 and 2 fall through to default and the method returns 0.
            case 3:
                switch (listType) {
                    case 1: {
                        TopTemplates books = (TopTemplates) data;
                        if (books != null) {
                            activity.primaryItems.addAll(books.getItems());
                            // Each append advances the shared counter: after a reset pageNumber is
                            // 1, and two appends to any lists leave it at 3.
                            activity.pageNumber++;
                            activity.primaryHasMore = true;
                            activity.appContext.removeProperty("user.newmsgsize");
                        }
                        break;
                    }
                    case 4: {
                        BrandCatalog works = (BrandCatalog) data;
                        activity.sixthItems.addAll(works.brands);
                        activity.pageNumber++;
                        activity.appContext.removeProperty("user.newmsgsize");
                        break;
                    }
                    case 5: {
                        WorkList works = (WorkList) data;
                        activity.secondaryItems.addAll(works.items);
                        activity.pageNumber++;
                        break;
                    }
                    case 6: {
                        WorkList works = (WorkList) data;
                        activity.tertiaryItems.addAll(works.items);
                        activity.pageNumber++;
                        break;
                    }
                    case 7: {
                        DrawerList items = (DrawerList) data;
                        activity.quaternaryItems.addAll(items.getRows());
                        activity.pageNumber++;
                        break;
                    }
                    case 8: {
                        SchoolList sections = (SchoolList) data;
                        activity.quinaryItems.addAll(sections.getRows());
                        activity.pageNumber++;
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取RefreshHandler
     */
    private Handler createRefreshHandler(PullToRefreshListView list,
                                         BaseAdapter adapter, TextView moreView, ProgressBar progress) {
        // Used for the five tab lists, each handler bound to that list's adapter, footer hint and
        // progress bar.
        return new YueduResultHandler(this, list, adapter, moreView, progress);
    }

    /**
     * 获取点击事件监听器
     */
    private View.OnClickListener createFilterClickListener(Button tab) {
        // One listener instance per tab or filter button, each holding the button it was attached
        // to.
        return new YueduTabSwitchListener(this, tab);
    }

    /**
     * 初始化分类对象
     */
    private void initCategories() {
        // Must run after setContentView, since every view is looked up from the inflated activity
        // layout.
        categoryContainer = findViewById(R.id.category_container);
        categoryLabel1 = ((TextView) findViewById(R.id.bookclass_jingpinbenwei));
        categoryLabel2 = ((TextView) findViewById(R.id.bookclass_muying));
        categoryLabel3 = ((TextView) findViewById(R.id.bookclass_taijiaoguishi));
        categoryLabel4 = ((TextView) findViewById(R.id.bookclass_taijiaoxiaogushi));
        categoryLabel5 = ((TextView) findViewById(R.id.bookclass_englishstory));
        categoryLabel6 = ((TextView) findViewById(R.id.bookclass_zaojiaoderun));
        categoryLabel7 = ((TextView) findViewById(R.id.bookclass_yinyuezaojiao));
        categoryLabel8 = ((TextView) findViewById(R.id.bookclass_yingyuzaojiao));
        categoryLabel9 = ((TextView) findViewById(R.id.bookclass_huihuizaojiao));
        categoryLabel10 = ((TextView) findViewById(R.id.bookclass_yiyuanzhizao));
        categoryLabel11 = ((TextView) findViewById(R.id.bookclass_tonghuazhaoxia));
        categoryLabel12 = ((TextView) findViewById(R.id.bookclass_xiaobanyanghua));
        categoryLabel13 = ((TextView) findViewById(R.id.bookclass_zhongbanyanghua));
        categoryLabel14 = ((TextView) findViewById(R.id.bookclass_dabanyanghua));
        categoryLabel15 = ((TextView) findViewById(R.id.bookclass_shexianmeng));
        categoryLabel16 = ((TextView) findViewById(R.id.bookclass_changanfuqian));
        categoryLabel17 = ((TextView) findViewById(R.id.bookclass_ziranxianxing));
        categoryLabel18 = ((TextView) findViewById(R.id.bookclass_jianghuxituan));
        categoryLabel19 = ((TextView) findViewById(R.id.bookclass_gushi));
        categoryLabel20 = ((TextView) findViewById(R.id.bookclass_tonghua));
        categoryLabel21 = ((TextView) findViewById(R.id.bookclass_shengchi));
        categoryLabel22 = ((TextView) findViewById(R.id.bookclass_0d0yu));
        categoryLabel23 = ((TextView) findViewById(R.id.bookclass_1d1ui));
        categoryLabel24 = ((TextView) findViewById(R.id.bookclass_2d2e));
        categoryLabel25 = ((TextView) findViewById(R.id.bookclass_3d3i));
        categoryLabel26 = ((TextView) findViewById(R.id.bookclass_4d4u));
        categoryLabel27 = ((TextView) findViewById(R.id.bookclass_5d5o));
        categoryLabel28 = ((TextView) findViewById(R.id.bookclass_6d6yu));
        //所有分类对象
        categoryLabels = new TextView[]{categoryLabel1, categoryLabel2, categoryLabel3, categoryLabel4,
                categoryLabel5, categoryLabel6, categoryLabel7, categoryLabel8, categoryLabel9, categoryLabel10,
                categoryLabel11, categoryLabel12, categoryLabel13, categoryLabel14, categoryLabel15, categoryLabel16,
                categoryLabel17, categoryLabel18, categoryLabel19, categoryLabel20, categoryLabel21,
                categoryLabel22, categoryLabel23, categoryLabel24, categoryLabel25, categoryLabel26, categoryLabel27, categoryLabel28};
        //所有分类的Id
        categoryCodes = new int[]{10, 13, 1, 101, 102, 9, 901, 902, 903, 904, 11, 1101, 1102, 1103, 2, 201, 202, 203, 204, 99999, 0, 1, 2, 3, 4, 5, 6, 7};
        //所有分类的名称
        categoryNames = new String[]{"精品绘本", "母婴出品", "胎教故事", "胎教小故事", "英语胎教", "早教特色", "音乐早教", "英语早教", "绘画早教", "益智早教",
                "幼儿阅读", "小班阅读", "中班阅读", "大班阅读", "经典故事", "童话故事", "睡前故事", "神话故事", "成语故事", "适合年龄","孕期",
                "0-1岁", "1-2岁", "2-3岁", "3-4岁", "4-5岁", "5-6岁", "6岁以上"};
        //初始化文本分类点击事件
        for (int i=0;i<categoryLabels.length; i++) {
            // Each label's listener receives its index, name and code taken from the same position
            // in the three arrays.
            TextView label = categoryLabels[i];
            // Codes are not unique: index 2 ("胎教故事") and index 21 ("0-1岁") both carry 1, so only
            // the index passed alongside tells those two labels apart.
            final int categoryId = categoryCodes[i];
            final String categoryName = categoryNames[i];
            final int index = i;
            //分类初始化事件
            label.setOnClickListener(new YueduTabClickListener(this,index,categoryName,categoryId));
            // Every label starts in black text.
            categoryLabels[i].setTextColor(Color.BLACK);
        }
    }

    /**
     * Load types 1 and 4 clear the list at once and show the footer progress before the thread
     * starts; other types keep the current items on screen. For example, the type 2 call at the
     * end of initSixthTab leaves primaryItems as they are.
     */
    final void loadPrimaryPage(int pageNum, Handler handler, int type) {
        if (4 == type || type == 1) {
            primaryItems.clear();
            primaryAdapter.notifyDataSetChanged();
            primaryProgress.setVisibility(View.VISIBLE);
            primaryHintView.setText(R.string.load_more);
        }
        new YueduPageThread(this, type, pageNum, handler).start();
    }

    /**
     * Same clearing rule as loadPrimaryPage, but the thread also receives the category id used to
     * filter the sixth list.
     */
    final void loadSixthPage(int pageNum, Handler handler, int type, int categoryId) {
        if (4 == type || type == 1) {
            sixthItems.clear();
            sixthAdapter.notifyDataSetChanged();
            sixthProgress.setVisibility(View.VISIBLE);
            sixthHintView.setText(R.string.load_more);
        }
        new YueduUrlThread(this, type, categoryId, pageNum, handler).start();
    }

    /**
     * 供其他监听器加载绘本列表
     */
    static void requestSixthPage(YueduListActivity activity, int pageNum, Handler handler, int type, int categoryId) {
        // Passes every argument through to loadSixthPage unchanged.
        activity.loadSixthPage(pageNum, handler, type, categoryId);
    }

    /**
     * 初始化绘本部分
     */
    private void initSixthTab() {
        // categoryIndex starts at 0, and the retry button passes it as the category id when
        // reloading the sixth list.
        categoryIndex = 0;
        // The adapter gets sixthItems, which applyLoadedData fills for list type 4.
        sixthAdapter = new PairedWorkAdapter(this, sixthItems, imageLoader);
        //分页图书分类
        categoryBar = (LinearLayout) super.findViewById(R.id.category_bar);
        //分页对象
        categoryScroll = (HorizontalScrollView) super.findViewById(R.id.category);
        sixthList = (PullToRefreshListView) super.findViewById(R.id.tab_sixth_list);
        sixthFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
        sixthHintView = (TextView) sixthFooter.findViewById(R.id.listview_foot_more);
        sixthProgress = (ProgressBar) sixthFooter.findViewById(R.id.listview_foot_progress);
        loadingPanel = (LinearLayout) super.findViewById(R.id.loading);
        emptyPanel = (LinearLayout) super.findViewById(R.id.empty);
        emptyMessage = (TextView) super.findViewById(R.id.empty_message);
        retryButton = (Button) super.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(this);
        // The loading panel shows and the empty panel hides until a result arrives; retry restores
        // this same state.
        loadingPanel.setVisibility(View.VISIBLE);
        emptyPanel.setVisibility(View.GONE);

        //获取页码对象
        pageButton1 = (Button) super.findViewById(R.id.page_number_1);
        pageButton2 = (Button) super.findViewById(R.id.page_number_2);
        pageButton3 = (Button) super.findViewById(R.id.page_number_3);
        pageButton4 = (Button) super.findViewById(R.id.page_number_4);
        pageButton5 = (Button) super.findViewById(R.id.page_number_5);
        pageButton6 = (Button) super.findViewById(R.id.page_number_6);
        pageButton7 = (Button) super.findViewById(R.id.page_number_7);
        pageButton8 = (Button) super.findViewById(R.id.page_number_8);
        pageButton9 = (Button) super.findViewById(R.id.page_number_9);
        //点击页重新加载
        pageButton1.setOnClickListener(new YueduPageNumberClickListener(this));
        pageButton2.setOnClickListener(new YueduPageNumberClickListener(this));
        pageButton3.setOnClickListener(new YueduPageNumberClickListener(this));
        pageButton4.setOnClickListener(new YueduPageNumberClickListener(this));
        pageButton5.setOnClickListener(new YueduPageNumberClickListener(this));
        pageButton6.setOnClickListener(new YueduPageNumberClickListener(this));
        pageButton7.setOnClickListener(new YueduPageNumberClickListener(this));
        pageButton8.setOnClickListener(new YueduPageNumberClickListener(this));
        pageButton9.setOnClickListener(new YueduPageNumberClickListener(this));
        //获取所有分页对象
        pageButtons = new Button[]{pageButton1, pageButton2, pageButton3, pageButton4,
                pageButton5, pageButton6, pageButton7, pageButton8, pageButton9};
        //获取所有分页Id对象
        pageButtonIds = new int[]{R.id.page_number_1, R.id.page_number_2, R.id.page_number_3, R.id.page_number_4,
                R.id.page_number_5, R.id.page_number_6, R.id.page_number_7, R.id.page_number_8, R.id.page_number_9};
        //设置所有分页状态
        for (int i=0; i< pageButtons.length; i++) {
            // Of the nine page buttons only the last (index 8) starts disabled and white; indexes
            // 0 to 7 are enabled and gray.
            if (i==8){
                pageButtons[i].setEnabled(false);
                pageButtons[i].setTextColor(Color.WHITE);
            }else{
                pageButtons[i].setEnabled(true);
                pageButtons[i].setTextColor(Color.GRAY);
            }
        }
        //设置列表底部
        if (sixthList.getFooterViewsCount() == 0)
            sixthList.addFooterView(sixthFooter);
        //设置列表数据
        sixthList.setAdapter(sixthAdapter);
        // Unlike the five tab lists, the sixth list's handler is a YueduLoadHandler.
        sixthHandler = new YueduLoadHandler(this, sixthList, sixthAdapter, sixthHintView, sixthProgress);
        //分页图书分类添加滑动屏蔽
        categoryScroll.setOnTouchListener(new YueduTouchListener(this));
        //添加列表滑动事件
        sixthList.setOnScrollListener(new YueduPagedScrollListener(this));
        //添加列表刷新事件
        sixthList.setOnRefreshListener(new YueduLoadMoreListener(this));
        Log.e("TEST", "XXXXXXXXXXXXXXX0：");
        // The sixth tab's setup ends by loading page 1 of the primary list rather than the sixth
        // list, with type 2, so nothing is cleared first. This depends on primaryHandler already
        // being set by onCreate.
        loadPrimaryPage(1, primaryHandler, 2);
    }

    final void loadSecondaryPage(int pageNum, Handler handler, int type) {
        if (4 == type || type == 1) {
            // Types 1 and 4 clear and redraw immediately, so the list is empty while the thread
            // runs.
            secondaryItems.clear();
            secondaryAdapter.notifyDataSetChanged();
            secondaryProgress.setVisibility(View.VISIBLE);
            secondaryHintView.setText(R.string.load_more);
        }
        new YueduInfoThread(this, type, pageNum, handler).start();
    }

    final void loadTertiaryPage(int pageNum, Handler handler, int type) {
        if (4 == type || type == 1) {
            tertiaryItems.clear();
            tertiaryAdapter.notifyDataSetChanged();
            tertiaryProgress.setVisibility(View.VISIBLE);
            tertiaryHintView.setText(R.string.load_more);
        }
        new YueduDetailThread(this, type, pageNum, handler).start();
    }

    final void loadQuaternaryPage(int pageNum, Handler handler, int type) {
        if (4 == type || type == 1) {
            quaternaryItems.clear();
            quaternaryAdapter.notifyDataSetChanged();
            quaternaryProgress.setVisibility(View.VISIBLE);
            quaternaryHintView.setText(R.string.load_more);
        }
        new YueduSearchPageThread(this, type, pageNum, handler).start();
    }

    final void loadQuinaryPage(int pageNum, Handler handler, int type) {
        if (4 == type || type == 1) {
            quinaryItems.clear();
            quinaryAdapter.notifyDataSetChanged();
            quinaryProgress.setVisibility(View.VISIBLE);
            quinaryHintView.setText(R.string.load_more);
        }
        new YueduBookThread(this, type, pageNum, handler).start();
    }

    private long createTime = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The override runs after super.onBackPressed, giving no enter animation and an alpha
        // fade-out on exit.
        overridePendingTransition(0, R.anim.alpha_out);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Retry returns to the loading state and reloads page 1 of the sixth list with type 2,
            // filtered by categoryIndex.
            case R.id.retry_button:
                loadingPanel.setVisibility(View.VISIBLE);
                emptyPanel.setVisibility(View.GONE);
                loadSixthPage(1, sixthHandler, 2, categoryIndex);
                break;

            // Refresh checks the visible lists in the order primary, secondary, tertiary, quinary,
            // quaternary and acts on the first that matches. The primary list always reloads with
            // type 2; each of the others reloads with type 1 (clearing first) only if its items
            // are empty. For example, a visible secondary list holding 3 items causes no load at
            // all.
            case R.id.xiezuo_refresh:
                listContainer.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                if (primaryList.getVisibility() == View.VISIBLE) {
                    loadPrimaryPage(1, primaryHandler, 2);
                } else if (secondaryList.getVisibility() == View.VISIBLE &&
                        secondaryItems.isEmpty()) {
                    loadSecondaryPage(1, secondaryHandler, 1);
                } else if (tertiaryList.getVisibility() == View.VISIBLE &&
                        tertiaryItems.isEmpty()) {
                    loadTertiaryPage(1, tertiaryHandler, 1);
                } else if (quinaryList.getVisibility() == View.VISIBLE &&
                        quinaryItems.isEmpty()) {
                    loadQuinaryPage(1, quinaryHandler, 1);
                } else if (quaternaryList.getVisibility() == View.VISIBLE &&
                        quaternaryItems.isEmpty()) {
                    loadQuaternaryPage(1, quaternaryHandler, 1);

                } else {
                    categoryContainer.getVisibility();
                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuedu_list);//绑定布局
        // appContext must be set before any result arrives, because applyLoadedData calls
        // removeProperty on it for list types 1 and 4.
        appContext = (AppContext) getApplication();
        ImageView back = (ImageView) this.findViewById(R.id.yuedu_back);
        //关闭事件
        back.setOnClickListener(new YueduBackListener(this));
        // createTime holds the creation time in milliseconds.
        createTime = new Date(System.currentTimeMillis()).getTime();
        //滑动获取对象
        slidingLayout = (SildingFinishLinearLayout) super.findViewById(R.id.root);
        //滑动响应事件
        slidingLayout.setOnSildingFinishListener(new YueduCloseListener(this));
        //内容对象
        listContainer = (LinearLayout) super.findViewById(R.id.xiezuo_list_container);
        emptyContainer = (LinearLayout) super.findViewById(R.id.xiezuo_empty_container);
        titleView = (TextView) super.findViewById(R.id.xiezuo_title);
        refreshButton = (Button) super.findViewById(R.id.xiezuo_refresh);
        //重设内容对象数据
        listContainer.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
        //绑定事件
        refreshButton.setOnClickListener(this);
        //获取切换事件tab
        tabAllButton = (Button) super.findViewById(R.id.tab_all);
        tabSecondButton = (Button) super.findViewById(R.id.tab_second);
        tabThirdButton = (Button) super.findViewById(R.id.tab_third);
        tabFourthButton = (Button) super.findViewById(R.id.tab_fourth);
        tabFirstButton = (Button) super.findViewById(R.id.tab_first);
        //过滤对象
        filterPanel = (LinearLayout) super.findViewById(R.id.filter_panel);
        filterOneButton = (Button) super.findViewById(R.id.filter_one);
        filterTwoButton = (Button) super.findViewById(R.id.filter_two);
        filterThreeButton = (Button) super.findViewById(R.id.filter_three);
        //隐藏过滤条件对象
        filterPanel.setVisibility(View.GONE);
        //绑定所有切换事件
        tabAllButton.setOnClickListener(createFilterClickListener(tabAllButton));
        tabSecondButton.setOnClickListener(createFilterClickListener(tabSecondButton));
        tabThirdButton.setOnClickListener(createFilterClickListener(tabThirdButton));
        filterOneButton.setOnClickListener(createFilterClickListener(filterOneButton));
        filterTwoButton.setOnClickListener(createFilterClickListener(filterTwoButton));
        filterThreeButton.setOnClickListener(createFilterClickListener(filterThreeButton));
        tabFourthButton.setOnClickListener(createFilterClickListener(tabFourthButton));
        tabFirstButton.setOnClickListener(createFilterClickListener(tabFirstButton));
        // The "all" tab starts disabled; the other tab buttons are left in their layout state.
        tabAllButton.setEnabled(false);
        // Each of the five tab lists is set up in the same order: adapter over its item list,
        // footer with hint and progress, adapter bound, handler created, then scroll and refresh
        // listeners.
        primaryList = (PullToRefreshListView) super.findViewById(R.id.tab_first_list);
        primaryAdapter = new BookAdapter(this, primaryItems, imageLoader, 0);
        primaryFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
        primaryHintView = (TextView) primaryFooter.findViewById(R.id.listview_foot_more);
        primaryProgress = (ProgressBar) primaryFooter.findViewById(R.id.listview_foot_progress);
        if (primaryList.getFooterViewsCount() == 0)
            primaryList.addFooterView(primaryFooter);
        primaryList.setAdapter(primaryAdapter);
        primaryHandler = createRefreshHandler(primaryList, primaryAdapter, primaryHintView, primaryProgress);
        primaryList.setOnScrollListener(new YueduFirstScrollListener(this));
        primaryList.setOnRefreshListener(new YueduFirstLoadMoreListener(this));
        // The sliding layout is given only the primary list as its touch view.
        slidingLayout.setTouchView(primaryList);
        secondaryList = (PullToRefreshListView) super.findViewById(R.id.tab_second_list);
        secondaryAdapter = new WorkGridAdapter(this, secondaryItems, imageLoader);
        secondaryFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
        secondaryHintView = (TextView) secondaryFooter.findViewById(R.id.listview_foot_more);
        secondaryProgress = (ProgressBar) secondaryFooter.findViewById(R.id.listview_foot_progress);
        if (secondaryList.getFooterViewsCount() == 0)
            secondaryList.addFooterView(secondaryFooter);
        secondaryList.setAdapter(secondaryAdapter);
        secondaryHandler = createRefreshHandler(secondaryList, secondaryAdapter, secondaryHintView, secondaryProgress);
        secondaryList.setOnScrollListener(new YueduSecondScrollListener(this));
        secondaryList.setOnRefreshListener(new YueduSecondLoadMoreListener(this));
        tertiaryList = (PullToRefreshListView) super.findViewById(R.id.tab_third_list);
        tertiaryAdapter = new ChupinGridAdapter(this, tertiaryItems, imageLoader);
        tertiaryFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
        tertiaryHintView = (TextView) tertiaryFooter.findViewById(R.id.listview_foot_more);
        tertiaryProgress = (ProgressBar) tertiaryFooter.findViewById(R.id.listview_foot_progress);
        if (tertiaryList.getFooterViewsCount() == 0)
            tertiaryList.addFooterView(tertiaryFooter);
        tertiaryList.setAdapter(tertiaryAdapter);
        tertiaryHandler = createRefreshHandler(tertiaryList, tertiaryAdapter, tertiaryHintView, tertiaryProgress);
        tertiaryList.setOnScrollListener(new YueduThirdScrollListener(this));
        tertiaryList.setOnRefreshListener(new YueduThirdLoadMoreListener(this));
        quaternaryList = (PullToRefreshListView) super.findViewById(R.id.tab_fourth_list);
        quaternaryAdapter = new DrawerListAdapter(this, quaternaryItems, imageLoader);
        quaternaryFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
        quaternaryHintView = (TextView) quaternaryFooter.findViewById(R.id.listview_foot_more);
        quaternaryProgress = (ProgressBar) quaternaryFooter.findViewById(R.id.listview_foot_progress);
        if (quaternaryList.getFooterViewsCount() == 0)
            quaternaryList.addFooterView(quaternaryFooter);
        quaternaryList.setAdapter(quaternaryAdapter);
        quaternaryHandler = createRefreshHandler(quaternaryList, quaternaryAdapter, quaternaryHintView, quaternaryProgress);
        quaternaryList.setOnScrollListener(new YueduFourthScrollListener(this));
        // The quaternary list's pull-to-refresh uses YueduRetryListener, unlike the per-tab
        // load-more listeners of the first three lists.
        quaternaryList.setOnRefreshListener(new YueduRetryListener(this));
        quinaryList = (PullToRefreshListView) super.findViewById(R.id.tab_fifth_list);
        quinaryAdapter = new SectionAdapter(this, quinaryItems, imageLoader);
        quinaryFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
        quinaryHintView = (TextView) quinaryFooter.findViewById(R.id.listview_foot_more);
        quinaryProgress = (ProgressBar) quinaryFooter.findViewById(R.id.listview_foot_progress);
        if (quinaryList.getFooterViewsCount() == 0)
            quinaryList.addFooterView(quinaryFooter);
        quinaryList.setAdapter(quinaryAdapter);
        quinaryHandler = createRefreshHandler(quinaryList, quinaryAdapter, quinaryHintView, quinaryProgress);
        quinaryList.setOnScrollListener(new YueduListScrollListener(this));
        quinaryList.setOnRefreshListener(new YueduRefreshListener(this));
        // Runs only after all five tab adapters and handlers exist, because initSixthTab finishes
        // by loading through primaryHandler.
        initCategories();
        initSixthTab();
    }
}
