/*
 * Preview pager opened from PhotoActivity with the album's photos, the start index and the count
 * already selected across screens ("selectedNum"). It wires delete-pager adapter, page, select and
 * confirm listeners built on this activity, and holds shared state for them: a positions list
 * starting as 0 through size minus one, a deleted list, a bitmap cache and a limit of 9.
 */
package com.tallania.tongshu.photo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.tallania.tongshu.R;
import com.tallania.tongshu.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ViewPagerDeleteActivity extends Activity {
	
	HackyViewPager pager;
	public ArrayList<Item> items = new ArrayList<Item>();
	public int currentIndex;
	
	private static int totalCount = 0;
	
	private ArrayList deleted = new ArrayList();
	
	private ArrayList positions = new ArrayList();
	
	final int maxSelect = 9;
	int selectedCount = 0;
	int selectedNum;
	
	Button selectButton;
	
	Map bitmapCache = new HashMap();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_view_pager_delete);
		pager = (HackyViewPager) findViewById(R.id.pager);
		
		selectedNum = getIntent().getIntExtra("selectedNum", 0);
		items = getIntent().getParcelableArrayListExtra("files");
		currentIndex = getIntent().getIntExtra("currentIndex", 0);
		
		// totalCount is static, so every instance shares it, and it is reset from the new list
		// each time this screen is created.
		totalCount = items.size();

		// 初始化totalCount个索引
		for (int i = 0; i < totalCount; i++) {
			positions.add(i);
		}
		
		Button confirmButton = (Button) findViewById(R.id.completeButton);
		confirmButton.setOnClickListener(new DeletePagerConfirmClickListener(this));
		
		selectButton = (Button) findViewById(R.id.selectButton);
		// The select button's first background follows the starting photo; currentIndex must be
		// within items.
		if(items.get(currentIndex).isSelected()){
			selectButton.setBackgroundResource(R.drawable.yfocus);
		}else{
			selectButton.setBackgroundResource(R.drawable.ynotfocus);
		}
		selectButton.setOnClickListener(new DeletePagerSelectClickListener(this));
		
		DeletePagerAdapter adapter = new DeletePagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setCurrentItem(currentIndex);
		pager.setOnPageChangeListener(new DeletePageListener(this));
	}
}
