package com.taobao.munion.ewall;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.munion.auth.AuthUtils;
import com.taobao.munion.common.MunionSdk;
import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.common.TaskParams;
import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.ewall2.Ewall2Fragment;
import com.taobao.munion.requests.AddFavoriteRequest;
import com.taobao.munion.requests.TokenRequest;
import com.taobao.munion.resource.ResourceLookup;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

/**
 * Host of the e-wall pages, opened by the ad SDK with the slot's ExchangeDataService. It keeps
 * the page stack, takes the collect and wake-config broadcasts through CollectReceiver and
 * EWallHandler, runs collects and shows the favourite alert.
 */
public class EWallContainerActivity extends FragmentActivity {

	EWallHandler handler;

	int favoriteType;

	RelativeLayout favoriteAlert;

	TextView favoriteButton;

	private CollectReceiver receiver;

	private TaskParams collecting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		MunionSdk.init(getApplication());
		setContentView(ResourceLookup.getLayoutId("munion_ewall2_main"));
		FragmentManagerHolder.getInstance().init(this, ResourceLookup.getId("munion_fragment_container"));
		handler = new EWallHandler(this);
		receiver = new CollectReceiver(this);
		IntentFilter filter = new IntentFilter("com.taobao.munion.update_wakeup_conf");
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		Ewall2Fragment home = new Ewall2Fragment();
		home.setExchangeData((ExchangeDataService) getIntent().getSerializableExtra(
				ExchangeViewManager.EXTRA_DATA_SERVICE));
		FragmentManagerHolder.getInstance().addFragment(home);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** The back key goes to the top page first, then pops it; on the first page it leaves. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Fragment top = FragmentManagerHolder.getInstance().getTopFragment();
			if (top instanceof AuthFragment && ((AuthFragment) top).onKeyDown(keyCode, event)) {
				return true;
			}
			if (!FragmentManagerHolder.getInstance().popFragment()) {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Adds the item or shop of p to the user's favourites; without a user token, asks for one. */
	final void handleCollect(TaskParams p) {
		String token = AuthUtils.getUserToken(this);
		if (TextUtils.isEmpty(token)) {
			SdkConfig.getInstance().addTask(p);
			AuthUtils.launchTaobaoAuth(this, ExchangeConstants.MTOP_APPKEY, ExchangeConstants.MTOP_APP_SECRET,
					ExchangeConstants.MTOP_APP_SIGNATURE);
		} else {
			collecting = p;
			new FavoriteCallback(this).execute(new AddFavoriteRequest(ExchangeConstants.MTOP_APPKEY,
					ExchangeConstants.MTOP_APP_SECRET, this, token, p.key, p.label,
					ExchangeConstants.MTOP_APP_SIGNATURE));
		}
	}

	/** Exchanges an authorisation code for the user token (saved by UserTokenCallback). */
	public final void requestToken(String code) {
		new UserTokenCallback(this).execute(new TokenRequest(code, SdkConfig.getInstance().getClientId(),
				ExchangeConstants.MTOP_APP_SECRET));
	}

	/** Flips in the favourite alert for the collected item (type 1) or shop (type 2). */
	final void onFavoriteAdded() {
		int type = collecting != null && "SHOP".equals(collecting.label) ? 2 : 1;
		collecting = null;
		SdkConfig.getInstance().addTask(null);
		Message msg = handler.obtainMessage(2, Integer.valueOf(type));
		handler.sendMessage(msg);
	}

	final void onFavoriteFailed() {
		Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
	}
}
