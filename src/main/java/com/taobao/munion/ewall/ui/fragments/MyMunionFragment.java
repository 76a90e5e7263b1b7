/*
 * Account screen that shows the login state, avatar, nickname and points balance, and links to the
 * liked, history and favorites pages. onCreateView binds the views and reads the like, history and
 * jifenbao_status arguments. onResume and returning fragment results call refreshUserView, which
 * lays the screen out for a logged-in or logged-out user. The page clicks forward the three
 * arguments through FragmentManagerHolder, and login goes through LoginWebFragment with request
 * code 2. The "jifenbao_new" count in "prefs" is read on each refresh and removed in onPause.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.munion.actionbar.ActionBarItem;
import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.AuthListener;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.common.fragment.FragmentViewBase;
import com.taobao.munion.ewall2.BottomTabListener;
import com.taobao.munion.ewall2.BottomTabView;
import com.taobao.munion.ewall2.LoginWebFragment;
import com.taobao.munion.ewall2.TabItem;
import com.taobao.munion.requests.LoginServiceRequest;
import com.taobao.munion.resource.ResourceLookup;
import com.taobao.munion.util.LoginHelper;
import com.taobao.munion.util.StringUtils;

public class MyMunionFragment extends AuthFragment implements AuthListener, BottomTabListener {
	/**
	 * Urls opened by the guess-like and history entries; they stay null when the arguments lack
	 * them.
	 */
	private String likeValue;
	private String historyValue;
	/**
	 * Defaults to 0 without the argument. When logged in, 0 hides the points line. When logged
	 * out, 1 with no recorded earlier login shows the points login icon instead of the avatar.
	 */
	private int jifenbaoStatus;

	ImageView avatarView;
	TextView userNameView;
	Button loginButton;
	TextView jifenbaoView;
	Button logoutButton;
	BottomTabView bottomTabView;

	View avatarLayout;
	ImageView jifenbaoLoginIcon;

	View hisRecordView;
	View guessLikeView;
	View favListView;

	/**
	 * Does nothing until the fragment is added. A non-empty avatar from LoginHelper counts as
	 * logged in; otherwise the logged-out layout is set up and a login service request is sent.
	 */
	final void refreshUserView() {
		if (isAdded()) {
			if (!TextUtils.isEmpty(LoginHelper.getAvatar())) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.avatarLayout.getLayoutParams();
				// These without-points margins are replaced below only when a points balance is
				// present.
				params.setMargins(0, getResources().getDimensionPixelOffset(ResourceLookup.getDimenId("munion_mymunion_user_icon_margin_top_without_jifenbao")), 0, 0);
				this.avatarLayout.setLayoutParams(params);
				this.avatarLayout.setVisibility(View.VISIBLE);

				RelativeLayout.LayoutParams userNameLayout = (RelativeLayout.LayoutParams) this.userNameView.getLayoutParams();
				userNameLayout.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(ResourceLookup.getDimenId("munion_mymunion_user_name_margin_botton_without_jifenbao")));
				this.userNameView.setLayoutParams(userNameLayout);

				this.loginButton.setVisibility(View.INVISIBLE);
				this.jifenbaoLoginIcon.setVisibility(View.GONE);
				this.logoutButton.setVisibility(View.VISIBLE);

				if (this.jifenbaoStatus == 0) {
					this.jifenbaoView.setVisibility(View.GONE);
				} else {
					this.jifenbaoView.setVisibility(View.VISIBLE);
					// With an empty balance, the points view stays visible but its text is not set
					// here, and the without-points margins remain.
					if (!TextUtils.isEmpty(LoginHelper.getJifenbaoPoint())) {

						Log.d("munion.log", "jifenbaopoint = " + LoginHelper.getJifenbaoPoint());

						String jifenbaoPoint = LoginHelper.getJifenbaoPoint();
						// The added count falls back to "0" when the key is absent.
						String jifenbaoNew = StringUtils.toSafeString(SdkConfig.getInstance().getContext()
								.getSharedPreferences("prefs", 0)
								.getString("jifenbao_new","0"));

						int t1Length = jifenbaoPoint.length();
						int t2Length = jifenbaoNew.length();

						// An unparseable count leaves f1 at 0, so the money text becomes "0.0".
						// For "50" it is 50 / 100, giving "0.5".
						float f1 = 0;
						try {
							f1 = Float.parseFloat(jifenbaoNew);
						} catch (Exception e) {
						}
						String t3 = Float.toString(f1 /100);

						// Each placeholder is replaced by its raw string, so the span offsets
						// below depend only on the lengths of the three inserted strings.
						String t = "共有${total}个集分宝\n新增${added}个集分宝(${rmb}元)"
								.replace("${total}", jifenbaoPoint)
								.replace("${added}", jifenbaoNew)
								.replace("${rmb}", t3);

						// highlight the total, the added count and the rmb value
						SpannableStringBuilder ssb = new SpannableStringBuilder(t);
						ForegroundColorSpan fcs = new ForegroundColorSpan(0xFFFF6633);
						// The offsets count the fixed text: 2 characters before the total, 7
						// between total and added, and 5 between added and money. With total
						// "120", added "50" and money "0.5", the spans cover 2–5, 12–14 and 19–22.
						// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
						ssb.setSpan(new ForegroundColorSpan(0xFFFF6633), 2, 2 + t1Length, 33);
						ssb.setSpan(new ForegroundColorSpan(0xFFFF6633), 7 + 2 + t1Length, 7 + 2 + t1Length + t2Length, 33);
						ssb.setSpan(new ForegroundColorSpan(0xFFFF6633), 7 + 2 + t1Length + t2Length + 5, 7 + 2 + t1Length + t2Length + 5 + t3.length(), 33);

						// The has-points margins replace the ones set at the top of this branch.
						RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.avatarLayout.getLayoutParams();
						params2.setMargins(0, this.getResources().getDimensionPixelOffset(ResourceLookup.getDimenId("munion_mymunion_user_icon_margin_top_has_jifenbao")), 0, 0);
						this.avatarLayout.setLayoutParams(params2);
						this.avatarLayout.setVisibility(View.VISIBLE);
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.userNameView.getLayoutParams();
						layoutParams.setMargins(0, 0, 0, this.getResources().getDimensionPixelOffset(ResourceLookup.getDimenId("munion_mymunion_user_name_margin_botton_has_jifenbao")));
						this.userNameView.setLayoutParams(layoutParams);
						this.jifenbaoView.setText(ssb);
					}
				}

				// The avatar image loads in every logged-in case, with or without points.
				getImageFetcher().loadImage(LoginHelper.getAvatar(), this.avatarView);
			} else {
				// Logged-out path: login cookies are synced, and a LoginServiceRequest is run with
				// PointResponseHandler receiving its response.
				LoginHelper.syncLoginCookies();
				new PointResponseHandler(this, this).execute(new LoginServiceRequest(getActivity(), false));
				this.jifenbaoView.setVisibility(View.GONE);
				this.loginButton.setVisibility(View.VISIBLE);
				this.logoutButton.setVisibility(View.GONE);
				// The points login icon replaces the avatar only when "haslogin" was never
				// recorded and jifenbaoStatus is 1. Otherwise the default user icon is shown with
				// the without-points margin.
				if (!SdkConfig.getInstance().getContext().getSharedPreferences("prefs_has_login", 0).getBoolean("haslogin", false)
						&& this.jifenbaoStatus == 1) {
					this.jifenbaoLoginIcon.setVisibility(View.VISIBLE);
					this.avatarLayout.setVisibility(View.INVISIBLE);
				} else {
					this.jifenbaoLoginIcon.setVisibility(View.GONE);
					this.avatarLayout.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams layoutParms1 = (RelativeLayout.LayoutParams) this.avatarLayout.getLayoutParams();
					layoutParms1.setMargins(0, getResources().getDimensionPixelOffset(ResourceLookup.getDimenId("munion_mymunion_user_icon_margin_top_without_jifenbao")), 0, 0);
					this.avatarLayout.setLayoutParams(layoutParms1);
					this.avatarView.setImageResource(ResourceLookup.getDrawableId("munion_user_icon"));
				}
			}

			// The nickname is read from "prefs" in both states, with null as the default for a
			// missing "nick".
			userNameView.setText(StringUtils.toSafeString(SdkConfig.getInstance().getContext()
					.getSharedPreferences("prefs", 0)
					.getString("nick",null)));
		}
	}

	/**
	 * Opens the ewall2 EwallFragment, not the one in this package, with the given url and the
	 * three arguments this screen received.
	 */
	private void openUrlPage(String url) {
		Bundle b = new Bundle();
		b.putString("like", this.likeValue);
		b.putString("history", this.historyValue);
		b.putInt("jifenbao_status", this.jifenbaoStatus);
		b.putString("url", url);

		FragmentManagerHolder.getInstance().showFragmentWithArgs(com.taobao.munion.ewall2.EwallFragment.class.getName(), 0, this, b);
	}

	/**
	 * Only the BACK tab added in onCreateView is handled; other ids are ignored.
	 */
	@Override
	public final void onTabClick(String id) {
		if (id.equals("BACK")) {
			FragmentManagerHolder.getInstance().goBack();
		}
	}

	/**
	 * The superclass handles the click first, then the view id is matched against resource ids
	 * looked up on each click.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceLookup.getViewId("munion_guess_like")) {
			this.openUrlPage(this.likeValue);
		} else if (id == ResourceLookup.getViewId("munion_his_record")) {
			this.openUrlPage(this.historyValue);
		} else if (id == ResourceLookup.getViewId("munion_fav_list")) {
			// Favorites gets the same three arguments as openUrlPage, but no url.
			Bundle args = new Bundle();
			args.putString("like", this.likeValue);
			args.putString("history", this.historyValue);
			args.putInt("jifenbao_status", this.jifenbaoStatus);
			FragmentManagerHolder.getInstance().showFragmentWithArgs(FavoritesFragment.class.getName(), 0, this, args);
		} else if (id == ResourceLookup.getViewId("login")) {
			// Request code 2 makes onFragmentResult refresh the user view.
			FragmentManagerHolder.getInstance().showFragment(LoginWebFragment.class.getName(), 2, this);
		}
	}

	/**
	 * The visibility set here is only the starting state, because onResume calls refreshUserView,
	 * which sets the final layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.mMainView = (FragmentViewBase) inflater.inflate(ResourceLookup.getLayoutId("munion_my_munion"), null);
		ActionBarItem actionBar = new ActionBarItem(getActivity());
		this.mMainView.initActionBar("我的账号", actionBar, null);

		this.avatarView = (ImageView) this.mMainView.findViewById(ResourceLookup.getViewId("avatar"));
		this.userNameView = (TextView) this.mMainView.findViewById(ResourceLookup.getViewId("user_name"));
		this.jifenbaoView = (TextView) this.mMainView.findViewById(ResourceLookup.getViewId("munion_jifenbao"));
		this.loginButton = (Button) this.mMainView.findViewById(ResourceLookup.getViewId("login"));
		this.loginButton.setOnClickListener(this);

		this.jifenbaoLoginIcon = (ImageView) this.mMainView.findViewById(ResourceLookup.getViewId("jifenbao_login"));
		this.avatarLayout = this.mMainView.findViewById(ResourceLookup.getViewId("avatar_layout"));

		this.hisRecordView = this.mMainView.findViewById(ResourceLookup.getViewId("munion_his_record"));
		this.guessLikeView = this.mMainView.findViewById(ResourceLookup.getViewId("munion_guess_like"));
		this.favListView = this.mMainView.findViewById(ResourceLookup.getViewId("munion_fav_list"));
		this.hisRecordView.setOnClickListener(this);
		this.guessLikeView.setOnClickListener(this);
		this.favListView.setOnClickListener(this);

		this.logoutButton = (Button) this.mMainView.findViewById(ResourceLookup.getViewId("logout"));
		this.bottomTabView = (BottomTabView) this.mMainView.findViewById(ResourceLookup.getViewId("bottomBar"));
		this.bottomTabView.setTabListener(this);
		this.bottomTabView.addTab(new TabItem("BACK", 0).withLabelAndIcon(null, this.getResources().getDrawable(ResourceLookup.getDrawableId("munion_bottom_back_selector"))));

		this.logoutButton.setOnClickListener(new LogoutClickListener(this));
		this.loginButton.setVisibility(View.GONE);
		this.jifenbaoView.setVisibility(View.VISIBLE);

		// Keys missing from the arguments leave the fields at null or 0.
		Bundle args = this.getArguments();
		if (args != null) {
			if (args.containsKey("like")) {
				this.likeValue = args.getString("like");
			}
			if (args.containsKey("history")) {
				this.historyValue = args.getString("history");
			}
			if (args.containsKey("jifenbao_status")) {
				this.jifenbaoStatus = args.getInt("jifenbao_status");
			}
		}

		return this.mMainView;
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK with a code other than 2 is the only result that leaves the view
		// unrefreshed.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				this.refreshUserView();
				break;
			default:
				break;
			}
		} else {
			this.refreshUserView();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		SharedPreferences pref = SdkConfig.getInstance().getContext().getSharedPreferences("prefs", 0);
		SharedPreferences.Editor editor = pref.edit();
		// With the key removed, the next refresh shows an added count of "0" unless the value is
		// written again.
		editor.remove("jifenbao_new");
		editor.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume rebuilds the layout from the current login state.
		refreshUserView();
	}
}
