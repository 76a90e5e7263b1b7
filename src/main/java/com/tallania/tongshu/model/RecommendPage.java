/*
 * Turns the recommend page reply into lists of ImageUploadResult for top ads, recommended posts,
 * short parenting articles and middle ads, plus at most one "阅读推荐" Section of TemplateItem.
 * ImageUploadResult setters are reused as slots: page holds openid, code holds opentype, signature
 * holds link and remark holds title. It also saves the unread-message count to preferences. parse
 * never fills headlines, featured or banner. A JSON error is wrapped in AppException and rethrown
 * unchecked.
 */
package com.tallania.tongshu.model;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendPage extends BaseResult {
	public List topAds = new ArrayList();//广告位链接列表
	public List headlines = new ArrayList();//头条
	public List yuerPosts = new ArrayList();//育儿简文列表
	public List recommendPosts = new ArrayList();//热门推荐
	public List midAds = new ArrayList();//中间广告列表
	public ImageUploadResult featured;
	public ImageUploadResult banner;
	public String newMsgSize = "0";//未读消息条数	
	public List sections = new ArrayList();
	
	/**
	 * Each key is required and is read in a fixed order. If ar_mid_ad is missing, for example, the
	 * top ads already parsed are discarded and no page is returned.
	 */
	public static RecommendPage parse(final AppContext appContext, String str) {
		System.out.println("RecommendList   str=="+str);
		RecommendPage page = new RecommendPage();
		try {
			JSONObject json = new JSONObject(str);
			page.newMsgSize = json.getString("newmsgsize");//未读消息条数
			
			// The count is saved before any array is parsed, so it stays stored even when parsing
			// later fails.
			appContext.savePref("user.newmsgsize", json.getString("newmsgsize"));
			
			//顶部小广告条链接列表
			JSONArray ADArr = json.getJSONArray("top_ad");
			for (int i = 0; i < ADArr.length(); i++) {
				JSONObject jsonObject = ADArr.getJSONObject(i);
				ImageUploadResult imageUploadResult = new ImageUploadResult();
				imageUploadResult.setPage(jsonObject.getInt("openid"));
				imageUploadResult.setImageUrl(jsonObject.getString("img"));
				imageUploadResult.setRemark(jsonObject.getString("title"));
				imageUploadResult.setCode(jsonObject.getInt("opentype"));
				imageUploadResult.setSignature(jsonObject.getString("link"));
				page.topAds.add(imageUploadResult);
			}
			
			
	
			//热门推荐
			JSONArray recomPostArr = json.getJSONArray("ar_posts_recom");
			for (int i = 0; i < recomPostArr.length(); i++) {
				JSONObject jsonObject = recomPostArr.getJSONObject(i);
				ImageUploadResult imageUploadResult = new ImageUploadResult();
				imageUploadResult.setPage(jsonObject.getInt("openid"));
				imageUploadResult.setRemark(jsonObject.getString("title"));
				page.recommendPosts.add(imageUploadResult);
			}
			
		
			
			//育儿简文
			JSONArray yuerArr = json.getJSONArray("ar_yuerj");
			for (int i = 0; i < yuerArr.length(); i++) {
				JSONObject jsonObject = yuerArr.getJSONObject(i);
				ImageUploadResult imageUploadResult = new ImageUploadResult();
				// Unlike top_ad, where imageUrl holds img and link goes to signature, here
				// imageUrl holds the link.
				imageUploadResult.setImageUrl(jsonObject.getString("link"));
				imageUploadResult.setRemark(jsonObject.getString("title"));
				page.yuerPosts.add(imageUploadResult);
			}
			
			
			//中间占位广告列表
			JSONArray midAdArr = json.getJSONArray("ar_mid_ad");
			for (int i = 0; i < midAdArr.length(); i++) {
				JSONObject jsonObject = midAdArr.getJSONObject(i);
				ImageUploadResult imageUploadResult = new ImageUploadResult();
				imageUploadResult.setImageUrl(jsonObject.getString("img"));
				imageUploadResult.setSignature(jsonObject.getString("link"));
				imageUploadResult.setCode(jsonObject.getInt("opentype"));
				imageUploadResult.setPage(jsonObject.getInt("openid"));
				page.midAds.add(imageUploadResult);
			}
			
	
			//阅读推荐
			JSONArray tplArr = json.getJSONArray("ar_tpls");
			// A section is added only when ar_tpls is non-empty, so sections ends up with either
			// zero entries or one.
			Section section = null;
			if (tplArr.length() > 0) {
				section = new Section();
				//header
				section.setPage(-1);
				section.setTitle("阅读推荐");
				ImageUploadResult header = new ImageUploadResult();
				section.setHeader(header);
				
				for (int i = 0; i < tplArr.length(); i++) {
					JSONObject jsonObject = tplArr.getJSONObject(i);
					TemplateItem tplItem = new TemplateItem();
					// templates_id is stored in the item's page slot.
					tplItem.setPage(jsonObject.getInt("templates_id"));
					tplItem.setTemplateName(jsonObject.getString("templates_name"));
					tplItem.setThumbImg(jsonObject.getString("thumb_img"));
					section.getItems().add(tplItem);
				}
				page.sections.add(section);
			}


		} catch (JSONException e) {
			e.printStackTrace();
			// sneakyThrow itself throws the AppException and never returns. The throw keyword only
			// satisfies the compiler, and callers receive AppException even though parse does not
			// declare it.
			throw sneakyThrow(AppException.wrapInternalError(e));
		}
		return page;
	}

	public final List getHeadlines() {
		return this.headlines;
	}
	
	public final List getTopAds() {
		return this.topAds;
	}
	
	public final List getYuerPosts() {
		return this.yuerPosts;
	}
	
	public final List getRecommendPosts() {
		return this.recommendPosts;
	}
	
	public final List getMidAds() {
		return this.midAds;
	}
	
	public final ImageUploadResult getFeatured() {
		return this.featured;
	}
	
	public final ImageUploadResult getBanner() {
		return this.banner;
	}
	
	public final List getSections() {
		return this.sections;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of generic erasure the cast is not checked at runtime, so the original Throwable
		// propagates unchanged as if it were unchecked.
		throw (T) thrown;
	}
}
