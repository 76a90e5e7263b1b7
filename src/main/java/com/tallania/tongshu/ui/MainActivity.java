/*
 * Puts every main screen in one ScrollLayout and switches between them by index; onCreate wires
 * each screen's list views, adapters and Handlers. Loading follows one pattern: a load method
 * starts a worker thread given a Handler, and results come back on that Handler on the UI thread.
 * Static helpers such as handleLoadResult, reloadList and loadPage take the activity as an
 * argument. A mode number passed through each load decides the result handling: 3 appends, 2 also
 * counts new items, and other values replace. The banner auto-advances on a daemon scheduler
 * started in onStart and stopped in onStop, in onDestroy and before every rebuild.
 */
package com.tallania.tongshu.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.BookAdapter;
import com.tallania.tongshu.adapter.BookListAdapter;
import com.tallania.tongshu.adapter.CategoryAdapter;
import com.tallania.tongshu.adapter.ChupinGridAdapter;
import com.tallania.tongshu.adapter.CoverGridAdapter;
import com.tallania.tongshu.adapter.DrawerListAdapter;
import com.tallania.tongshu.adapter.PairedWorkAdapter;
import com.tallania.tongshu.adapter.SectionAdapter;
import com.tallania.tongshu.adapter.ShelfGridAdapter;
import com.tallania.tongshu.adapter.ViewListPagerAdapter;
import com.tallania.tongshu.adapter.WorkGridAdapter;
import com.tallania.tongshu.adapter.WorkListAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.config.ShareManager;
import com.tallania.tongshu.model.Book;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.BrandCatalog;
import com.tallania.tongshu.model.CountResult;
import com.tallania.tongshu.model.DrawerList;
import com.tallania.tongshu.model.ImageUploadResult;
import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.model.SchoolList;
import com.tallania.tongshu.model.TopTemplates;
import com.tallania.tongshu.model.WorkList;
import com.tallania.tongshu.widget.BadgeView;
import com.tallania.tongshu.widget.LoadingDialog;
import com.tallania.tongshu.widget.PullToRefreshListView;
import com.umeng.newxp.controller.ExchangeDataService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.htmlparser.Parser;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.tags.ImageTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

/* 主界面: 首页推荐、话题、作品、排行、书城、我的、个人主页与内嵌网页
*/
public class MainActivity extends BaseActivity {

	/* 屏幕序号(scrollLayout 的子视图) */
	static final int SCREEN_RECOMMEND = 0;
	/**
	 * These are child indexes in scrollLayout. showScreen scrolls to one and records it in
	 * currentScreen.
	 */
	static final int SCREEN_SHOP = 1;
	static final int SCREEN_WORKS = 2;
	static final int SCREEN_TOP = 3;
	static final int SCREEN_MY = 4;
	static final int SCREEN_TOPIC = 5;
	static final int SCREEN_ZONE = 6;
	static final int SCREEN_WEB = 7;

	/**
	 * Request code for the settings screen. onActivityResult reacts only to result 4 for this
	 * code.
	 */
	static final int REQUEST_SETTING = 5;
	static final String WEB_URL = "http://www.picturebook.example/";

	/**
	 * Static views. onDestroy nulls all four, which drops the references to this activity's views.
	 */
	static BadgeView recommendBadge;
	static BadgeView messageBadge;
	static TextView noticeView;
	static TextView newMsgBadge;

	AppContext appContext;
	/**
	 * dataModel and appContext refer to the same application object.
	 */
	AppContext dataModel;
	Handler uiHandler;
	PostReceiver postReceiver;
	ToolbarActionListener toolbarListener;

	/* 底部导航与刷新 */
	long lastRefreshMillis;
	int refreshTarget = 2;
	List cachedItems;
	List itemCache;
	/**
	 * Backs shop adapter 1 (list type 2) and is filled by result kind 8.
	 */
	List rankCache = new ArrayList();
	/**
	 * Backs the top list's adapter and is filled by result kind 1.
	 */
	List pendingList = new ArrayList();
	ImageView splashView;
	View splashContainer;
	ImageView avatarView;
	TextView nameText;
	int homeListId;
	int homeListCount = 1;
	int currentGrade;
	int defaultCount = 10;
	int requestId;
	View tabBadge1, tabBadge2, tabBadge3, tabBadge4, tabBadge5, refreshBadge;
	Button tabButton1, tabButton2, tabButton3, tabButton4, tabButton5, tabButton6;

	/* 书城: 频道、排行、分类、画手、品牌五个列表与消息列表 */
	PullToRefreshListView shopListView;
	TextView shopFooterText;
	ProgressBar shopFooterProgress;
	ArrayList channelItems = new ArrayList();
	ArrayList categoryItems = new ArrayList();
	ArrayList drawerItems = new ArrayList();
	ArrayList catalogItems = new ArrayList();
	/**
	 * Index i serves shop list type i + 1. All five share shopListView, and showShopList swaps the
	 * adapter.
	 */
	BaseAdapter[] shopAdapters = new BaseAdapter[5];
	/**
	 * One handler per shop adapter, at the same index.
	 */
	Handler[] shopHandlers = new Handler[5];
	/**
	 * The current shop list, from 1 to 6, where 6 is the message list. It starts at 6.
	 */
	int listType = 6;

	/* 消息列表 */
	int currentPage, footerState;
	/**
	 * While false, opening the message tab starts a load.
	 */
	boolean hasLoaded;
	List listItems = new ArrayList();
	TextView footerText;
	TextView errorText;
	BaseAdapter listAdapter;
	View loadingView;
	View errorView;
	PullToRefreshListView resultList;
	int gradeId, classId;
	Handler mainListHandler;

	/* 首页推荐 */
	PullToRefreshListView listView;
	List listData = new ArrayList();
	BaseAdapter categoryAdapter;
	TextView emptyText;
	View emptyView;
	Handler pageLoadHandler;
	LinearLayout recommendTiles;

	/* 轮播图 */
	int bannerIndex;
	List bannerImages = new ArrayList();
	Handler bannerHandler;
	BannerIndicator bannerIndicator;
	TextView bannerTitle;
	List bannerTitles = new ArrayList();
	android.support.v4.view.ViewPager viewPager;
	/**
	 * Non-null exactly while auto-scroll runs; startBanner and stopBanner both rely on this.
	 */
	ScheduledExecutorService bannerScheduler;

	/* 作品频道(个人话题) */
	ImageButton typeButton1, typeButton2, typeButton3;
	int worksType = 1;
	/**
	 * The next works page to fetch, kept by fillWorksData.
	 */
	int worksPage = 1;
	BaseAdapter worksAdapter;
	PullToRefreshListView worksListView;
	List worksData = new ArrayList();
	View worksFooter;
	TextView worksFooterText;
	ProgressBar worksFooterProgress;
	TextView worksErrorText;
	View worksErrorView;
	Handler worksHandler;

	/* 排行与话题 */
	Dialog filterDialog;
	int pageType;
	/**
	 * The top list's page counter. Appended results advance it and others reset it to 1.
	 */
	int pageIndex = 1;
	int sortType;
	Button filterAll, filterRecent, filterHot, filterRank, filterNew, filterExtra;
	int filterCategory;
	int filterSort = 1;
	int sortMode = 1;
	/**
	 * The topic page counter, moved by handleLoadResult kind 3.
	 */
	int totalPages = 1;
	int totalCount;
	View loadMoreView;
	TextView loadMoreText;
	ProgressBar loadMoreProgress;
	boolean firstLoadPending = true;
	PullToRefreshListView contentList;
	BaseAdapter topAdapter;
	Handler loadParams;
	PullToRefreshListView scrollListener;
	List pageItems;
	View footerView;
	TextView topicFooterText;
	ProgressBar footerProgress;
	Handler topicHandler;
	Button sortHotButton, sortNewButton;
	View refreshSpinner, errorPanel;
	TextView errorLabel;
	int resultCount;
	View extraFooterView;
	LoadingDialog progressDialog;
	List itemList;
	BaseAdapter itemAdapter;

	/* 推荐用户与用户中心 */
	int recommendPage = 1;
	List recommendData = new ArrayList();
	UserListAdapter recommendAdapter;
	PullToRefreshListView recommendListView;
	TextView recommendFooterText, recommendErrorText;
	ProgressBar recommendFooterProgress;
	View recommendErrorView, recommendFooter, recommendLayout;
	Handler recommendHandler;
	int userId;
	View userLoadingView, userErrorView, userWorksFooter, userCenterLayout, ownerOnlyView;
	ArrayList userWorksData = new ArrayList();
	ShelfGridAdapter userWorksAdapter;
	int userWorksPage = 1;
	TextView userFooterText, userErrorText, userNameText, titleText, userInfoText;
	ProgressBar userFooterProgress;
	PullToRefreshListView userWorksListView, collectListView;
	Handler userWorksHandler, collectHandler, userInfoHandler;
	Button userWorksTab, collectTab;
	ArrayList collectData = new ArrayList();
	BaseAdapter collectAdapter;
	BookDetail selectedItem;
	boolean isSelf;
	List followList = new ArrayList();
	List fanList = new ArrayList();
	List messageList = new ArrayList();

	/* 个人主页: 粉丝、收藏帖子、消息三个列表 */
	int bookId, firstPage = 1, secondPage = 1, thirdPage = 1, currentCategory, thirdListMode, currentTab = 1;
	/**
	 * Personal mode adds the name, cover and message list to the page loaded for bookId, which is
	 * 0 until set; 0 makes the header fetch report -2.
	 */
	boolean pageAdvancePending, isPersonalMode;
	ArrayList firstListItems = new ArrayList();
	ArrayList secondListItems = new ArrayList();
	ArrayList thirdListItems = new ArrayList();
	List bookList = new ArrayList();
	List topicList = new ArrayList();
	List postList = new ArrayList();
	List commentList = new ArrayList();
	PullToRefreshListView firstListView, secondListView, thirdListView;
	TextView firstFooterText, firstErrorText, secondFooterText, secondErrorText, thirdFooterText, titleView, bookNameView, bookInfoText;
	ProgressBar firstFooterProgress, secondFooterProgress, thirdFooterProgress;
	BaseAdapter firstListAdapter, secondListAdapter, thirdListAdapter;
	View firstListFooter, firstErrorView, secondFooterView, secondErrorView, thirdFooterView, categoryBar, bookInfoPanel, bookInfoTab, tabLayout, toolbar, footerLayout;
	TextView categoryAllButton, categoryReadButton, categoryOtherButton;
	Button subscribeButton;
	Handler firstListHandler, secondHandler, thirdHandler, bookInfoHandler;
	BookDetail selectedBook;
	ImageLoader coverImageLoader;
	ImageView coverView;
	TabController tabController;
	int messageBox;
	String messageKind;

	/* 页面切换 */
	TabController tabBar;
	int tabMode = 1;
	ScrollLayout scrollLayout;
	int currentScreen;

	/* 内嵌网页与分享 */
	WebView webView;
	String currentUrl;
	ShareManager shareHelper;
	ShareManager shareManager;
	PopupWindow dialog;
	View webProgress, webContainer;
	LoadingDialog loadingDialog;
	boolean pageLoaded;

	/* 积分墙 */
	ExchangeDataService exchangeDataService;
	/**
	 * Starts at 7.
	 */
	int exchangeType = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		appContext = (AppContext) getApplication();
		dataModel = appContext;
		uiHandler = new MainActivityHandler(this);
		// Initialization runs off the UI thread, in parallel with the view setup below.
		new Thread(new MainInitRunnable(this)).start();

		// The cover loader is the same ImageLoader instance.
		coverImageLoader = imageLoader;
		progressDialog = new LoadingDialog(this);
		loadingDialog = new LoadingDialog(this);
		shareManager = new ShareManager(this);
		// shareHelper and shareManager are one object.
		shareHelper = shareManager;
		exchangeDataService = new ExchangeDataService("YOUR_UMENG_SLOT_ID");
		scrollLayout = (ScrollLayout) findViewById(R.id.main_scroll_layout);

		initFooter();
		initRecommend();
		initShop();
		initWorks();
		initTop();
		initTopic();
		initMy();
		initZone();
		initWeb();

		// Both calls depend on the setup above: startRefresh needs pageLoadHandler from
		// initRecommend, and handleNotice clicks tabButton6 from initShop.
		startRefresh(this, 1);
		handleNotice(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent returning the latest one.
		setIntent(intent);
		handleNotice(intent);
	}

	/* 通知栏点击(NOTICE)打开消息页 */
	private void handleNotice(Intent intent) {
		// A notice opens the shop screen on its sixth tab, the message list.
		if (intent != null && intent.getBooleanExtra("NOTICE", false)) {
			showScreen(SCREEN_SHOP);
			onTabClick(tabButton6);
		}
	}

	private void initFooter() {
		int[] ids = { R.id.main_footer_home, R.id.main_footer_topic, R.id.main_footer_works,
				R.id.main_footer_top, R.id.main_footer_shop, R.id.main_footer_my, R.id.main_footer_web };
		toolbarListener = new ToolbarActionListener(this);
		for (int i = 0; i < ids.length; i++) {
			// Each listener captures its own index as the action number: home 0, topic 1, works 2,
			// top 3, shop 4, my 5, web 6. These are the numbers handleToolbarAction switches on.
			final int action = i;
			findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					toolbarListener.onAction(action);
				}
			});
		}
		recommendBadge = (BadgeView) findViewById(R.id.main_footer_home_badge);
		messageBadge = (BadgeView) findViewById(R.id.main_footer_my_badge);
		noticeView = (TextView) findViewById(R.id.main_footer_notice);
		newMsgBadge = (TextView) findViewById(R.id.main_footer_shop_badge);
		findViewById(R.id.main_setting_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openSetting();
			}
		});
		findViewById(R.id.main_exchange_button).setOnClickListener(new ExchangeClickListener(this));
	}

	private void initRecommend() {
		listView = (PullToRefreshListView) findViewById(R.id.frame_recommend_list);
		loadingView = findViewById(R.id.main_loading);
		emptyView = findViewById(R.id.frame_recommend_empty);
		emptyText = (TextView) findViewById(R.id.frame_recommend_empty_text);
		View header = LayoutInflater.from(this).inflate(R.layout.recomment_header, null);
		viewPager = (android.support.v4.view.ViewPager) header.findViewById(R.id.recommend_banner_pager);
		bannerTitle = (TextView) header.findViewById(R.id.recommend_banner_title);
		bannerIndicator = (BannerIndicator) header.findViewById(R.id.recommend_banner_indicator);
		recommendTiles = (LinearLayout) header.findViewById(R.id.recommend_tiles);
		header.findViewById(R.id.recommend_favorites_button).setOnClickListener(new ShowFavoritesClickListener(this));
		listView.addHeaderView(header);
		// cachedItems is another name for listData, the list the adapter shows.
		cachedItems = listData;
		categoryAdapter = new CategoryAdapter(this, listData, imageLoader);
		listView.setAdapter(categoryAdapter);
		listView.setOnRefreshListener(new com.tallania.tongshu.widget.OnRefreshListener() {
			public void onRefresh() {
				// A pull refresh loads in mode 2; onCreate uses mode 1.
				startRefresh(MainActivity.this, 2);
			}
		});
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this, (byte) 0));
		bannerHandler = new TabSwitchHandler(this);
		pageLoadHandler = new PageLoadHandler(this);
		findViewById(R.id.frame_recommend_reload).setOnClickListener(new ReloadClickListener(this));
	}

	private void initShop() {
		tabButton1 = (Button) findViewById(R.id.shop_tab1);
		tabButton2 = (Button) findViewById(R.id.shop_tab2);
		tabButton3 = (Button) findViewById(R.id.shop_tab3);
		tabButton4 = (Button) findViewById(R.id.shop_tab4);
		tabButton5 = (Button) findViewById(R.id.shop_tab5);
		tabButton6 = (Button) findViewById(R.id.shop_tab6);
		tabBadge1 = findViewById(R.id.shop_tab1_badge);
		tabBadge2 = findViewById(R.id.shop_tab2_badge);
		tabBadge3 = findViewById(R.id.shop_tab3_badge);
		tabBadge4 = findViewById(R.id.shop_tab4_badge);
		tabBadge5 = findViewById(R.id.shop_tab5_badge);
		refreshBadge = findViewById(R.id.shop_tab6_badge);
		// The order of this array fixes the list type: button n selects type n.
		Button[] tabs = { tabButton1, tabButton2, tabButton3, tabButton4, tabButton5, tabButton6 };
		View.OnClickListener tabClick = new View.OnClickListener() {
			public void onClick(View v) {
				onTabClick(v);
			}
		};
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(tabClick);
		}

		shopListView = (PullToRefreshListView) findViewById(R.id.shop_list);
		View shopFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		shopFooterText = (TextView) shopFooter.findViewById(R.id.listview_foot_more);
		shopFooterProgress = (ProgressBar) shopFooter.findViewById(R.id.listview_foot_progress);
		shopListView.addFooterView(shopFooter);
		// Adapter i shows list type i + 1. Type 1 shows channelItems (kind 5), 2 rankCache (kind
		// 8), 3 categoryItems (kind 6), 4 drawerItems (kind 7) and 5 catalogItems (kind 4).
		shopAdapters[0] = new WorkGridAdapter(this, channelItems, imageLoader);
		shopAdapters[1] = new SectionAdapter(this, rankCache, imageLoader);
		shopAdapters[2] = new ChupinGridAdapter(this, categoryItems, imageLoader);
		shopAdapters[3] = new DrawerListAdapter(this, drawerItems, imageLoader);
		shopAdapters[4] = new PairedWorkAdapter(this, catalogItems, imageLoader);
		for (int i = 0; i < 5; i++) {
			// All five handlers share the same list view and footer views.
			shopHandlers[i] = new ListRefreshHandler(this, shopListView, shopAdapters[i], shopFooterText, shopFooterProgress);
		}
		shopListView.setAdapter(shopAdapters[0]);
		shopListView.setOnRefreshListener(new MainRefreshCallback(this));

		resultList = (PullToRefreshListView) findViewById(R.id.shop_message_list);
		View footer = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		footerText = (TextView) footer.findViewById(R.id.listview_foot_more);
		resultList.addFooterView(footer);
		errorView = findViewById(R.id.shop_error);
		errorText = (TextView) findViewById(R.id.shop_error_text);
		listAdapter = new MessageListAdapter(this, listItems);
		resultList.setAdapter(listAdapter);
		resultList.setOnRefreshListener(new MainRefreshCallback(this));
		resultList.setOnItemClickListener(new MessageItemClickListener(this));
		mainListHandler = new MainListHandler(this);
	}

	private void initWorks() {
		typeButton1 = (ImageButton) findViewById(R.id.works_type1);
		typeButton2 = (ImageButton) findViewById(R.id.works_type2);
		typeButton3 = (ImageButton) findViewById(R.id.works_type3);
		// The three buttons carry channel codes 1, 4 and 5.
		typeButton1.setOnClickListener(new ChannelTabClickListener(this, typeButton1, 1));
		typeButton2.setOnClickListener(new ChannelTabClickListener(this, typeButton2, 4));
		typeButton3.setOnClickListener(new ChannelTabClickListener(this, typeButton3, 5));
		worksListView = (PullToRefreshListView) findViewById(R.id.works_list);
		worksFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		worksFooterText = (TextView) worksFooter.findViewById(R.id.listview_foot_more);
		worksFooterProgress = (ProgressBar) worksFooter.findViewById(R.id.listview_foot_progress);
		worksListView.addFooterView(worksFooter);
		// extraFooterView and worksFooter are the same view.
		extraFooterView = worksFooter;
		worksErrorView = findViewById(R.id.works_error);
		worksErrorText = (TextView) findViewById(R.id.works_error_text);
		worksAdapter = new BookListAdapter(this, worksData, imageLoader);
		worksListView.setAdapter(worksAdapter);
		worksListView.setOnRefreshListener(new RefreshListener(this));
		worksListView.setOnScrollListener(new WorksScrollListener(this));
		worksListView.setOnItemClickListener(new BottomItemClickListener(this));
		worksListView.setOnItemLongClickListener(new PersonalItemLongClickListener(this));
		worksHandler = new LoadResultHandler(this, worksListView, worksAdapter, worksFooterText, worksFooterProgress);
	}

	private void initTop() {
		filterAll = (Button) findViewById(R.id.top_filter_all);
		filterRecent = (Button) findViewById(R.id.top_filter_recent);
		filterHot = (Button) findViewById(R.id.top_filter_hot);
		filterRank = (Button) findViewById(R.id.top_filter_rank);
		filterNew = (Button) findViewById(R.id.top_filter_new);
		filterExtra = (Button) findViewById(R.id.top_filter_extra);
		Button[] filters = { filterAll, filterRecent, filterHot, filterRank, filterNew, filterExtra };
		for (int i = 0; i < filters.length; i++) {
			filters[i].setOnClickListener(new SortFilterClickListener(this, filters[i]));
		}
		// A disabled button marks the selected filter, so "all" starts selected.
		filterAll.setEnabled(false);
		contentList = (PullToRefreshListView) findViewById(R.id.top_list);
		loadMoreView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		loadMoreText = (TextView) loadMoreView.findViewById(R.id.listview_foot_more);
		loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.listview_foot_progress);
		contentList.addFooterView(loadMoreView);
		refreshSpinner = findViewById(R.id.top_progress);
		errorPanel = findViewById(R.id.top_error);
		errorLabel = (TextView) findViewById(R.id.top_error_text);
		topAdapter = new BookAdapter(this, pendingList, imageLoader, 0);
		contentList.setAdapter(topAdapter);
		contentList.setOnRefreshListener(new PullRefreshListener(this));
		contentList.setOnScrollListener(new ListScrollListener(this));
		loadParams = new PullRefreshHandler(this, contentList, topAdapter, loadMoreText, loadMoreProgress);
	}

	private void initTopic() {
		splashContainer = findViewById(R.id.topic_user_panel);
		splashView = (ImageView) findViewById(R.id.topic_user_avatar);
		scrollListener = (PullToRefreshListView) findViewById(R.id.topic_list);
		footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		topicFooterText = (TextView) footerView.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
		scrollListener.addFooterView(footerView);
		// pageItems, itemList and itemCache are one list, which result kind 3 fills.
		pageItems = new ArrayList();
		itemList = pageItems;
		itemCache = pageItems;
		itemAdapter = new BookListAdapter(this, pageItems, imageLoader);
		scrollListener.setAdapter(itemAdapter);
		scrollListener.setOnRefreshListener(new LoadMoreCallback(this));
		scrollListener.setOnScrollListener(new LoadMoreScrollListener(this));
		scrollListener.setOnItemClickListener(new ListItemClickListener(this));
		scrollListener.setOnItemLongClickListener(new DeletePostLongClickListener(this));
		topicHandler = new ListRefreshHandler(this, scrollListener, itemAdapter, topicFooterText, footerProgress);

		sortHotButton = (Button) findViewById(R.id.topic_sort_hot);
		sortNewButton = (Button) findViewById(R.id.topic_sort_new);
		sortHotButton.setOnClickListener(new ButtonClickListener(this, sortHotButton));
		sortNewButton.setOnClickListener(new ButtonClickListener(this, sortNewButton));
		findViewById(R.id.topic_sort_button).setOnClickListener(new SortClickListener(this));
		findViewById(R.id.topic_filter_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				filterDialog.show();
			}
		});
		findViewById(R.id.topic_publish_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The publish screen gets the topic tab last loaded, taken from pageType.
				startActivity(new Intent(MainActivity.this, MessagePub.class).putExtra("catalog", pageType));
			}
		});
		// The dialog is built after the filter button's listener, which reads the field only when
		// clicked.
		filterDialog = new Dialog(this);
		filterDialog.setContentView(R.layout.message_type);
		filterDialog.findViewById(R.id.message_type_hot).setOnClickListener(new FilterClickListener(this, 1));
		filterDialog.findViewById(R.id.message_type_new).setOnClickListener(new FilterClickListener(this, 2));
	}

	private void initMy() {
		recommendLayout = findViewById(R.id.my_recommend_layout);
		recommendListView = (PullToRefreshListView) findViewById(R.id.my_recommend_list);
		recommendFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		recommendFooterText = (TextView) recommendFooter.findViewById(R.id.listview_foot_more);
		recommendFooterProgress = (ProgressBar) recommendFooter.findViewById(R.id.listview_foot_progress);
		recommendListView.addFooterView(recommendFooter);
		recommendErrorView = findViewById(R.id.my_recommend_error);
		recommendErrorText = (TextView) findViewById(R.id.my_recommend_error_text);
		findViewById(R.id.my_recommend_newest).setOnClickListener(new ShowNewestClickListener(this));
		recommendAdapter = new UserListAdapter(this, recommendData, imageLoader);
		recommendListView.setAdapter(recommendAdapter);
		recommendListView.setOnRefreshListener(new RecommendListener(this));
		recommendListView.setOnScrollListener(new RecommendScrollListener(this));
		recommendListView.setOnItemClickListener(new ItemClickListener(this));
		recommendHandler = new ChapterListHandler(this);
		findViewById(R.id.my_personal_button).setOnClickListener(new PersonalCenterClickListener(this));
		findViewById(R.id.my_self_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showOwnCenter();
			}
		});
		// The ids and classes are paired by index, so both arrays must keep the same length and
		// order.
		int[] entryIds = { R.id.my_news_button, R.id.my_topic_button, R.id.my_store_button,
				R.id.my_fans_button, R.id.my_attention_button };
		final Class<?>[] entries = { MyNewsActivity.class, MyTopicActivity.class, MyTopicStoreActivity.class,
				MyFansActivity.class, MyAttentionActivity.class };
		for (int i = 0; i < entryIds.length; i++) {
			// Copying the class to a final local gives each listener its own target.
			final Class<?> entry = entries[i];
			findViewById(entryIds[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(MainActivity.this, entry));
				}
			});
		}
		findViewById(R.id.my_user_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				userCenterLayout.setVisibility(View.GONE);
				recommendLayout.setVisibility(View.VISIBLE);
			}
		});

		userCenterLayout = findViewById(R.id.my_user_center);
		avatarView = (ImageView) findViewById(R.id.my_user_avatar);
		nameText = (TextView) findViewById(R.id.my_name);
		userNameText = (TextView) findViewById(R.id.my_user_name);
		titleText = (TextView) findViewById(R.id.my_title);
		userInfoText = (TextView) findViewById(R.id.my_user_info);
		ownerOnlyView = findViewById(R.id.my_owner_only);
		userLoadingView = findViewById(R.id.my_user_loading);
		userErrorView = findViewById(R.id.my_user_error);
		userErrorText = (TextView) findViewById(R.id.my_user_error_text);
		findViewById(R.id.my_user_retry).setOnClickListener(new ShowSearchClickListener(this));
		userWorksTab = (Button) findViewById(R.id.my_works_tab);
		collectTab = (Button) findViewById(R.id.my_collect_tab);
		userWorksTab.setOnClickListener(new TabSwitchClickListener(this, userWorksTab));
		collectTab.setOnClickListener(new TabSwitchClickListener(this, collectTab));
		userWorksListView = (PullToRefreshListView) findViewById(R.id.my_works_list);
		userWorksFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		userFooterText = (TextView) userWorksFooter.findViewById(R.id.listview_foot_more);
		userFooterProgress = (ProgressBar) userWorksFooter.findViewById(R.id.listview_foot_progress);
		userWorksListView.addFooterView(userWorksFooter);
		userWorksAdapter = new ShelfGridAdapter(this, userWorksData);
		userWorksListView.setAdapter(userWorksAdapter);
		userWorksListView.setOnRefreshListener(new ResetPageListener(this));
		userWorksListView.setOnScrollListener(new ReadingScrollListener(this));
		userWorksHandler = new CommentResultHandler(this, userWorksListView);
		collectListView = (PullToRefreshListView) findViewById(R.id.my_collect_list);
		collectAdapter = new CoverGridAdapter(this, collectData);
		collectListView.setAdapter(collectAdapter);
		collectListView.setOnRefreshListener(new ReloadListener(this));
		collectListView.setOnScrollListener(new BottomScrollListener(this));
		collectHandler = new ReviewResultHandler(this);
		userInfoHandler = new UserInfoHandler(this);
	}

	private void initZone() {
		titleView = (TextView) findViewById(R.id.zone_title);
		titleView.setOnClickListener(new ZoneTitleClickListener(this));
		subscribeButton = (Button) findViewById(R.id.zone_subscribe);
		toolbar = findViewById(R.id.zone_toolbar);
		bookInfoPanel = findViewById(R.id.zone_book_info);
		bookInfoTab = findViewById(R.id.zone_book_info_tab);
		bookInfoText = (TextView) findViewById(R.id.zone_book_info_text);
		coverView = (ImageView) findViewById(R.id.zone_cover);
		bookNameView = (TextView) findViewById(R.id.zone_book_name);
		tabLayout = findViewById(R.id.zone_tabs);
		footerLayout = findViewById(R.id.zone_footer);
		findViewById(R.id.zone_footer_fans).setOnClickListener(new TabOneClickListener(this));
		findViewById(R.id.zone_footer_posts).setOnClickListener(new TabTwoClickListener(this));
		int[] tabIds = { R.id.zone_tab1, R.id.zone_tab2, R.id.zone_tab3, R.id.zone_tab4 };
		int[] pageIds = { R.id.zone_page1, R.id.zone_page2, R.id.zone_page3, R.id.zone_page4 };
		View[] tabs = new View[4];
		View[] pages = new View[4];
		for (int i = 0; i < 4; i++) {
			tabs[i] = findViewById(tabIds[i]);
			// Each tab's tag holds its 1-based number, the same numbering as currentTab used just
			// below.
			tabs[i].setTag(Integer.valueOf(i + 1));
			tabs[i].setOnClickListener(new TabClickListener(this));
			pages[i] = findViewById(pageIds[i]);
		}
		tabController = new TabController(tabs, pages);
		tabBar = tabController;
		tabController.switchTab(currentTab);

		firstListView = (PullToRefreshListView) findViewById(R.id.zone_first_list);
		firstListFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		firstFooterText = (TextView) firstListFooter.findViewById(R.id.listview_foot_more);
		firstFooterProgress = (ProgressBar) firstListFooter.findViewById(R.id.listview_foot_progress);
		firstListView.addFooterView(firstListFooter);
		firstErrorView = findViewById(R.id.zone_first_error);
		firstErrorText = (TextView) findViewById(R.id.zone_first_error_text);
		findViewById(R.id.zone_first_reload).setOnClickListener(new FirstListReloadClickListener(this));
		firstListAdapter = new UserListAdapter(this, firstListItems, imageLoader);
		firstListView.setAdapter(firstListAdapter);
		firstListView.setOnRefreshListener(new FirstListRetryCallback(this));
		firstListView.setOnScrollListener(new FirstListScrollListener(this));
		firstListView.setOnItemClickListener(new UserItemClickListener(this));
		firstListHandler = new FirstListResultHandler(this);

		secondListView = (PullToRefreshListView) findViewById(R.id.zone_second_list);
		secondFooterView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		secondFooterText = (TextView) secondFooterView.findViewById(R.id.listview_foot_more);
		secondFooterProgress = (ProgressBar) secondFooterView.findViewById(R.id.listview_foot_progress);
		secondListView.addFooterView(secondFooterView);
		secondErrorView = findViewById(R.id.zone_second_error);
		secondErrorText = (TextView) findViewById(R.id.zone_second_error_text);
		findViewById(R.id.zone_second_reload).setOnClickListener(new SecondListReloadClickListener(this));
		secondListAdapter = new WorkListAdapter(this, secondListItems, imageLoader);
		secondListView.setAdapter(secondListAdapter);
		secondListView.setOnRefreshListener(new SecondListRetryCallback(this));
		secondListView.setOnScrollListener(new SecondListScrollListener(this));
		secondListView.setOnItemClickListener(new SecondListItemClickListener(this));
		secondHandler = new SecondListResultHandler(this);

		categoryBar = findViewById(R.id.zone_category_bar);
		categoryAllButton = (TextView) findViewById(R.id.zone_category_all);
		categoryReadButton = (TextView) findViewById(R.id.zone_category_read);
		categoryOtherButton = (TextView) findViewById(R.id.zone_category_other);
		categoryAllButton.setOnClickListener(new CategoryFilterClickListener(this, categoryAllButton, 0));
		categoryReadButton.setOnClickListener(new CategoryFilterClickListener(this, categoryReadButton, 1));
		categoryOtherButton.setOnClickListener(new CategoryFilterClickListener(this, categoryOtherButton, 2));
		// A disabled button marks the selected category, so "all" (code 0) starts selected.
		categoryAllButton.setEnabled(false);
		findViewById(R.id.zone_third_search).setOnClickListener(new SearchClickListener(this));
		thirdListView = (PullToRefreshListView) findViewById(R.id.zone_third_list);
		thirdFooterView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		thirdFooterText = (TextView) thirdFooterView.findViewById(R.id.listview_foot_more);
		thirdFooterProgress = (ProgressBar) thirdFooterView.findViewById(R.id.listview_foot_progress);
		thirdListView.addFooterView(thirdFooterView);
		thirdListAdapter = new MessageListAdapter(this, thirdListItems);
		thirdListView.setAdapter(thirdListAdapter);
		thirdListView.setOnRefreshListener(new ThirdListRetryCallback(this));
		thirdListView.setOnScrollListener(new ThirdListScrollListener(this));
		thirdListView.setOnItemClickListener(new MessageItemClickListener(this));
		thirdListView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
		thirdHandler = new ThirdListResultHandler(this);
		bookInfoHandler = new BookInfoResultHandler(this);
	}

	private void initWeb() {
		webView = (WebView) findViewById(R.id.web_view);
		webProgress = findViewById(R.id.web_progress);
		webContainer = findViewById(R.id.web_container);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new BookWebViewClient(this));
		findViewById(R.id.web_share_button).setOnClickListener(new DialogClickListener(this));
	}

	@Override
	protected void onStop() {
		// Auto-scroll stops while the activity is not visible and resumes in onStart.
		stopBanner();
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		startBanner();
	}

	/* 轮播: 有图片时每 5 秒前进一页 */
	void startBanner() {
		// Does nothing while already running or when there are no banner images, so repeated
		// onStart calls never stack schedulers.
		if (bannerScheduler == null && !bannerImages.isEmpty()) {
			bannerScheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "banner");
					// A daemon thread does not keep the process alive.
					t.setDaemon(true);
					return t;
				}
			});
			// The first advance comes 5 seconds after the start, then one every 5 seconds.
			bannerScheduler.scheduleAtFixedRate(new AutoScrollTask(this, (byte) 0), 5, 5, TimeUnit.SECONDS);
		}
	}

	void stopBanner() {
		if (bannerScheduler != null) {
			// shutdownNow interrupts the task. Resetting the field lets startBanner create a new
			// scheduler.
			bannerScheduler.shutdownNow();
			bannerScheduler = null;
		}
	}

	@Override
	protected void onDestroy() {
		stopBanner();
		// Unregisters only when a receiver was created.
		if (postReceiver != null) {
			unregisterReceiver(postReceiver);
		}
		recommendBadge = null;
		messageBadge = null;
		noticeView = null;
		newMsgBadge = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens ExitDialog instead of finishing this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, ExitDialog.class));
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			openSetting();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	void openSetting() {
		startActivityForResult(new Intent(this, SettingActivity.class), REQUEST_SETTING);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 设置页注销(4)后刷新用户状态; 返回(3)不做处理
		if (requestCode == REQUEST_SETTING && resultCode == 4) {
			toolbarListener.onAction(4);
		}
	}

	void showScreen(int screen) {
		// The scroll comes first, then the screen index is recorded.
		scrollLayout.scrollToScreen(screen);
		currentScreen = screen;
	}

	/* ---------------- 首页推荐 ---------------- */

	static void startRefresh(MainActivity a, int mode) {
		// The mode goes to the loader. The result arrives on pageLoadHandler.
		new TimelineLoadThread(a, mode, a.pageLoadHandler).start();
	}

	/* 轮播图取顶部广告, 格子取热门推荐、育儿简文和中间广告; 格子的 id 是它在各自列表中的序号 */
	void applyRecommend(List topAds, List recommendPosts, List yuerPosts, List midAds) {
		// Stopping first keeps the scheduler from advancing while the image list is rebuilt.
		stopBanner();
		bannerImages.clear();
		bannerTitles.clear();
		bannerIndicator.removeAllViews();
		for (int i = 0; i < topAds.size(); i++) {
			ImageUploadResult ad = (ImageUploadResult) topAds.get(i);
			ImageView image = new ImageView(this);
			// The image's id is its index in topAds, which the click listener receives along with
			// the list.
			image.setId(i);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnClickListener(new ItemActionClickListener(this, topAds));
			imageLoader.displayImage(ad.getImageUrl(), image);
			bannerImages.add(image);
			bannerTitles.add(ad.getRemark());
			ImageView dot = new ImageView(this);
			dot.setImageResource(R.drawable.main_banner_dot);
			// One dot per image keeps each dot's child index equal to its page index, as
			// setCurrent needs.
			bannerIndicator.addView(dot);
		}
		bannerIndex = 0;
		// A new adapter is created over the refilled list on every call.
		viewPager.setAdapter(new ViewListPagerAdapter(bannerImages));
		// With no ads, the title keeps its old text and auto-scroll is not started.
		if (!bannerImages.isEmpty()) {
			bannerIndicator.setCurrent(0);
			bannerTitle.setText((CharSequence) bannerTitles.get(0));
			startBanner();
		}

		recommendTiles.removeAllViews();
		// The tiles are added in a fixed order: popular posts, then short articles, then middle
		// ads.
		addTiles(recommendPosts, 1);
		addTiles(yuerPosts, 2);
		addTiles(midAds, 3);
	}

	private void addTiles(List posts, int kind) {
		for (int i = 0; i < posts.size(); i++) {
			ImageUploadResult post = (ImageUploadResult) posts.get(i);
			View tile;
			if (kind == 3) {
				// a middle ad is its picture
				ImageView image = new ImageView(this);
				image.setAdjustViewBounds(true);
				// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
				image.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
				imageLoader.displayImage(post.getImageUrl(), image);
				tile = image;
			} else {
				TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.recomment_list_item, recommendTiles, false);
				// A null remark falls back to the signature.
				text.setText(post.getRemark() != null ? post.getRemark() : post.getSignature());
				tile = text;
			}
			// Ids restart at 0 for each list, so an id is unique only within its kind. Each
			// listener gets the list for that kind.
			tile.setId(i);
			if (kind == 1) {
				tile.setOnClickListener(new TplOpenClickListener(this, posts));
			} else if (kind == 2) {
				tile.setOnClickListener(new WebViewClickListener(this, posts));
			} else {
				tile.setOnClickListener(new ItemActionClickListener(this, posts));
			}
			recommendTiles.addView(tile);
		}
	}

	void reload() {
		emptyView.setVisibility(View.GONE);
		// Shows the loading view in place of the empty view, then reloads in mode 2.
		loadingView.setVisibility(View.VISIBLE);
		startRefresh(this, 2);
	}

	public void showCatalogPage() {
		showScreen(SCREEN_SHOP);
		onTabClick(tabButton5);
	}

	public void showMorePage() {
		showScreen(SCREEN_SHOP);
		onTabClick(tabButton1);
	}

	public void showYueduPage() {
		startActivity(new Intent(this, YueduListActivity.class));
	}

	/* ---------------- 底部导航 ---------------- */

	static void handleToolbarAction(MainActivity a, int action) {
		switch (action) {
		case 0:
			a.showScreen(SCREEN_RECOMMEND);
			break;
		case 1:
			a.showScreen(SCREEN_TOPIC);
			break;
		case 2:
			a.showScreen(SCREEN_WORKS);
			// The works screen loads only on its first visit, by clicking the first channel
			// button.
			a.userId = a.appContext.getUid();
			if (a.worksData.isEmpty()) {
				a.typeButton1.performClick();
			}
			break;
		case 3:
			a.showScreen(SCREEN_TOP);
			break;
		case 4:
			a.showScreen(SCREEN_SHOP);
			// A disabled tabButton6 means the message tab is the selected one, so the message list
			// is shown again. Otherwise the shop list shown last stays.
			if (!a.tabButton6.isEnabled()) {
				a.showShopList(6);
			}
			break;
		case 5:
			a.showScreen(SCREEN_MY);
			a.userId = a.appContext.getUid();
			// Page 1 of the recommended users is loaded in mode 1 only while that list is empty.
			if (a.recommendData.isEmpty()) {
				a.loadRecommend(1, a.recommendHandler, 1);
			}
			break;
		case 6:
			a.showScreen(SCREEN_WEB);
			// The page loads only while pageLoaded is false.
			if (!a.pageLoaded) {
				a.webView.loadUrl(WEB_URL);
			}
			break;
		}
	}

	/* 切换作品、用户作品和推荐用户前, 分页回到第一页并显示加载中 */
	void resetState() {
		// Resets three lists together: works, user works and recommended users go back to page 1
		// with a loading footer.
		worksPage = 1;
		userWorksPage = 1;
		recommendPage = 1;
		worksErrorView.setVisibility(View.GONE);
		worksListView.setVisibility(View.VISIBLE);
		worksFooterText.setText(R.string.load_ing);
		worksFooterProgress.setVisibility(View.VISIBLE);
		userErrorView.setVisibility(View.GONE);
		userFooterText.setText(R.string.load_ing);
		userFooterProgress.setVisibility(View.VISIBLE);
		recommendErrorView.setVisibility(View.GONE);
		recommendListView.setVisibility(View.VISIBLE);
		recommendFooterText.setText(R.string.load_ing);
		recommendFooterProgress.setVisibility(View.VISIBLE);
	}

	/* ---------------- 书城 ---------------- */

	void onTabClick(View tab) {
		// The chosen tab is disabled with white text, and the others are enabled and grey. For
		// example, tabButton3 sets listType to 3.
		Button[] tabs = { tabButton1, tabButton2, tabButton3, tabButton4, tabButton5, tabButton6 };
		for (int i = 0; i < tabs.length; i++) {
			boolean selected = tabs[i] == tab;
			tabs[i].setEnabled(!selected);
			tabs[i].setTextColor(selected ? Color.WHITE : Color.GRAY);
			if (selected) {
				listType = i + 1;
			}
		}
		showShopList(listType);
		// The message list loads only while hasLoaded is false. The other lists load only while
		// their adapter is empty, so returning to a tab reuses its data.
		if (listType == 6) {
			if (!hasLoaded) {
				loadList(requestId, 1, defaultCount, 1);
			}
		} else if (shopAdapters[listType - 1].getCount() == 0) {
			reloadList(this, listType);
		}
	}

	/* 书城显示第 type 个列表: 1-5 共用 shopListView, 6 是消息列表 */
	void showShopList(int type) {
		listType = type;
		errorView.setVisibility(View.GONE);
		// The message list and the shared shop list are never visible together.
		resultList.setVisibility(type == 6 ? View.VISIBLE : View.GONE);
		shopListView.setVisibility(type == 6 ? View.GONE : View.VISIBLE);
		if (type != 6) {
			shopListView.setAdapter(shopAdapters[type - 1]);
		}
	}

	/**
	 * Each type starts its own thread with the handler at index type - 1. Any other type reloads
	 * the message list with resultType 2.
	 */
	static void reloadList(MainActivity a, int listType) {
		switch (listType) {
		case 1:
			new ChannelLoadThread(a, a.shopHandlers[0]).start();
			break;
		case 2:
			new RankLoadThread(a, a.shopHandlers[1]).start();
			break;
		case 3:
			new CategoryLoadThread(a, a.shopHandlers[2]).start();
			break;
		case 4:
			new SearchLoadThread(a, a.shopHandlers[3]).start();
			break;
		case 5:
			new PageCountThread(a, 1, a.shopHandlers[4]).start();
			break;
		default:
			a.loadList(a.requestId, 1, a.defaultCount, 2);
		}
	}

	/* 消息列表: requestId 是消息类型, 过期的回复按它丢弃 */
	void loadList(int requestId, int page, int count, int resultType) {
		// The result goes to mainListHandler. requestId travels with the request.
		new MessageListLoadThread(this, requestId, page, resultType, mainListHandler).start();
	}

	/* ---------------- 作品频道 ---------------- */

	void loadWorks(int type, int page, BaseAdapter adapter, int mode, int what) {
		new PageLoadThread(this, type, page, mode, what, worksHandler).start();
	}

	/* 1、2、4 替换列表, 3 追加; worksPage 是下一次要取的页 */
	void fillWorksData(int pageCount, Object result, int mode) {
		// Example of an append: worksPage 2 with pageCount 5 becomes 3, and once worksPage exceeds
		// pageCount it stops growing. A replace means page 1 was loaded, so the next page is 2.
		List posts = ((CountResult) result).getPosts();
		if (mode == 3) {
			if (worksPage <= pageCount) {
				worksPage++;
			}
			worksData.addAll(posts);
		} else {
			worksPage = 2;
			worksData.clear();
			worksData.addAll(posts);
		}
	}

	/* ---------------- 排行与话题 ---------------- */

	void loadData(int page, Handler h, int mode) {
		// The thread receives mode and page, and its result goes to h.
		new ListRefreshThread(this, mode, page, h).start();
	}

	static void loadPage(MainActivity a, int tabId, int page, int pageSize, int mode) {
		// pageType is stored so PostReceiver and the publish button use the last tab loaded.
		a.pageType = tabId;
		new ListLoadThread(a, mode, tabId, page, a.topicHandler).start();
	}

	void loadTab(int category, int page, int sort, int mode, int what) {
		// Records the sort in sortMode, then loads the category.
		sortMode = sort;
		loadPage(this, category, page, pageIndex, mode);
	}

	void setFilter(int filter) {
		sortMode = filter;
		filterSort = filter;
	}

	void clearFilters() {
		sortHotButton.setEnabled(true);
		sortNewButton.setEnabled(true);
	}

	void selectButton(Button button) {
		button.setEnabled(false);
		// The hot button means sort 1 and any other means 2. Page 1 of filterCategory is then
		// loaded in mode 4, which replaces the list.
		filterSort = button == sortHotButton ? 1 : 2;
		loadTab(filterCategory, 1, filterSort, 4, 5);
	}

	/**
	 * Forwards to handleLoadResult.
	 */
	static int applyPageResult(MainActivity a, Object result, int mode, int kind) {
		return handleLoadResult(a, result, mode, kind);
	}

	/* 按结果种类填表: 1 排行, 3 话题, 4 品牌, 5 频道, 6 分类, 7 画手, 8 学校排行; 返回下拉刷新新增的条数 */
	static int handleLoadResult(MainActivity a, Object result, int mode, int kind) {
		int newCount = 0;
		switch (kind) {
		case 1:
			List books = ((TopTemplates) result).getItems();
			if (mode == 3) {
				a.pageIndex++;
				a.pendingList.addAll(books);
			} else {
				if (mode == 2) {
					// This counts before the clear below, because the comparison needs the old
					// contents.
					newCount = countNewBooks(a.pendingList, books);
				}
				a.pageIndex = 1;
				a.firstLoadPending = true;
				a.pendingList.clear();
				a.pendingList.addAll(books);
			}
			break;
		case 3:
			CountResult topics = (CountResult) result;
			if (mode == 3) {
				// Grows by one per appended page while it is at most the result's count. For
				// example, with count 3 it goes 2, 3, 4 and then stays.
				if (a.totalPages <= topics.getCount()) {
					a.totalPages++;
				}
				a.pageItems.addAll(topics.getPosts());
			} else {
				if (mode == 2) {
					newCount = countNewPosts(a.pageItems, topics.getPosts());
				}
				a.totalPages = 2;
				a.pageItems.clear();
				a.pageItems.addAll(topics.getPosts());
			}
			break;
		case 4:
			// Kinds 4 to 8 always replace, and a null item list empties the target.
			replace(a.catalogItems, ((BrandCatalog) result).brands);
			break;
		case 5:
			replace(a.channelItems, ((WorkList) result).items);
			break;
		case 6:
			replace(a.categoryItems, ((WorkList) result).items);
			break;
		case 7:
			replace(a.drawerItems, ((DrawerList) result).getRows());
			break;
		case 8:
			replace(a.rankCache, ((SchoolList) result).getRows());
			break;
		}
		// The result is 0 except for mode 2 of kinds 1 and 3.
		return newCount;
	}

	private static void replace(List target, List items) {
		target.clear();
		if (items != null) {
			target.addAll(items);
		}
	}

	/**
	 * Counts fresh books whose id matches no old id. Ids are compared as strings. For example, old
	 * {1, 2} and fresh {2, 3, 4} give 2. Duplicates in fresh are each counted.
	 */
	private static int countNewBooks(List old, List fresh) {
		int n = 0;
		for (Iterator it = fresh.iterator(); it.hasNext();) {
			Book book = (Book) it.next();
			boolean found = false;
			for (Iterator o = old.iterator(); o.hasNext();) {
				if (String.valueOf(book.getId()).equals(String.valueOf(((Book) o.next()).getId()))) {
					found = true;
					break;
				}
			}
			if (!found) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Same counting as countNewBooks, but matching posts by getTid with ==.
	 */
	private static int countNewPosts(List old, List fresh) {
		int n = 0;
		for (Iterator it = fresh.iterator(); it.hasNext();) {
			Post post = (Post) it.next();
			boolean found = false;
			for (Iterator o = old.iterator(); o.hasNext();) {
				if (((Post) o.next()).getTid() == post.getTid()) {
					found = true;
					break;
				}
			}
			if (!found) {
				n++;
			}
		}
		return n;
	}

	static String getErrorMessage(MainActivity a, int code) {
		// Code 0 and any unlisted code get the same fixed failure text, with the code appended in
		// parentheses for unlisted ones. For example, -5 gives the text followed by "(-5)". Codes
		// -2 and -3 share the login message.
		switch (code) {
		case 0:
			return "删除失败";
		case -1:
			return a.getString(R.string.main_error_request);
		case -2:
		case -3:
			return a.getString(R.string.main_error_login);
		case -14:
			return a.getString(R.string.main_error_network);
		default:
			return "删除失败(" + code + ")";
		}
	}

	/**
	 * Instance shortcut to the static mapping.
	 */
	String errorMessage(int code) {
		return getErrorMessage(this, code);
	}

	/* ---------------- 推荐用户与用户中心 ---------------- */

	void loadRecommend(int page, Handler h, int mode) {
		// The thread receives page and mode, and its result goes to h.
		new ChapterLoadThread(this, page, mode, h).start();
	}

	/**
	 * Uses a plain Thread with a Runnable, and the result goes to h.
	 */
	void loadUserWorks(int page, Handler h) {
		new Thread(new LoadBookListRunnable(this, page, h)).start();
	}

	void refreshData(Handler h) {
		// The handler's identity picks the work: userInfoHandler gets a user info load, and any
		// other handler gets a list fetch.
		if (h == userInfoHandler) {
			new UserInfoLoadThread(this, h).start();
		} else {
			new Thread(new FetchListRunnable(this, h)).start();
		}
	}

	/* 登录用户自己的用户中心: 多一个收藏标签 */
	void showOwnCenter() {
		isSelf = true;
		// The own center has no selected item. The collect tab and owner-only views are shown only
		// here.
		selectedItem = null;
		userId = appContext.getUid();
		recommendLayout.setVisibility(View.GONE);
		userCenterLayout.setVisibility(View.VISIBLE);
		collectTab.setVisibility(View.VISIBLE);
		ownerOnlyView.setVisibility(View.VISIBLE);
		// Both lists are emptied before the refresh, so another user's data is not shown
		// meanwhile.
		userWorksData.clear();
		collectData.clear();
		imageLoader.displayImage(appContext.getUserFace(), avatarView);
		userNameText.setText(appContext.getUserName());
		titleText.setText("我的主页");
		refreshData(userInfoHandler);
	}

	void resetCollectList() {
		collectData.clear();
		// Notifying the adapter makes the empty list visible at once.
		collectAdapter.notifyDataSetChanged();
	}

	/* ---------------- 个人主页 ---------------- */

	void resetListState() {
		// Reverses an earlier error display: the first two error views are hidden and all three
		// lists show a loading footer.
		firstErrorView.setVisibility(View.GONE);
		secondErrorView.setVisibility(View.GONE);
		firstListView.setVisibility(View.VISIBLE);
		secondListView.setVisibility(View.VISIBLE);
		thirdListView.setVisibility(View.VISIBLE);
		firstFooterText.setText(R.string.load_ing);
		secondFooterText.setText(R.string.load_ing);
		thirdFooterText.setText(R.string.load_ing);
		firstFooterProgress.setVisibility(View.VISIBLE);
		secondFooterProgress.setVisibility(View.VISIBLE);
		thirdFooterProgress.setVisibility(View.VISIBLE);
	}

	void loadBookInfo(Handler h) {
		// The zone screen is shown first, and the header result arrives on h.
		showScreen(SCREEN_ZONE);
		new BookInfoThread(this, h).start();
	}

	void loadFirstList(int page, Handler h, int mode) {
		new FirstListFetchThread(this, page, mode, h).start();
	}

	void loadSecondList(int page, Handler h, int mode) {
		new SecondListFetchThread(this, page, mode, h).start();
	}

	void loadThirdList(int category, int page, Handler h, int mode) {
		// Both values are read again from dataModel on every call, before the thread starts.
		messageBox = dataModel.getUid();
		messageKind = dataModel.getPassword();
		new ThirdListFetchThread(this, category, page, mode, h).start();
	}

	/* ---------------- 内嵌网页与分享 ---------------- */

	/* 取页面中第一张图片作分享图 */
	void loadUrl(String url) throws ParserException {
		// Parses the resource at url. When it has no IMG tag, currentUrl keeps its previous value.
		Parser parser = new Parser(url);
		NodeList images = parser.extractAllNodesThatMatch(new TagNameFilter("IMG"));
		if (images.size() > 0) {
			// Only the first image is used.
			currentUrl = ((ImageTag) images.elementAt(0)).getImageURL();
		}
	}

	void showDialog() {
		// Each call builds a new popup and replaces the field.
		View popupView = LayoutInflater.from(this).inflate(R.layout.share_pop_h, null);
		dialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupView.findViewById(R.id.share_pop_weibo).setOnClickListener(new ShareWeiboClickListener(this));
		popupView.findViewById(R.id.share_pop_qzone).setOnClickListener(new ShareLinkClickListener(this));
		popupView.findViewById(R.id.share_pop_wechat).setOnClickListener(new ShareClickListener(this));
		popupView.findViewById(R.id.share_pop_collect).setOnClickListener(new CollectClickListener(this));
		popupView.findViewById(R.id.share_pop_close).setOnClickListener(new DismissClickListener(this));
		// Shown at the bottom, anchored to the web container's window.
		dialog.showAtLocation(webContainer, Gravity.BOTTOM, 0, 0);
	}

	/* 发帖成功的广播: 重新载入话题列表 */
	static class PostReceiver extends BroadcastReceiver {
		/**
		 * Reloads through the activity's static helpers.
		 */
		final MainActivity activity;

		PostReceiver(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads page 1 of the last tab in mode 2, so the posts that are new get counted.
			loadPage(activity, activity.pageType, 1, activity.pageIndex, 2);
		}
	}
}
