/*
 * Shows a vertical list of filter buttons in a popup below an anchor view. Tapping a button
 * switches a ViewPager to the page at that entry's index. show builds the buttons and opens a
 * focusable PopupWindow near the right edge of the screen, keeping it in a field. onClick reads
 * the index from the tapped button's tag and dismisses that window, so show must run before any
 * click.
 */
package com.tallania.tongshu.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.AgeGroup;

import java.util.List;

public final class PagerPopupMenu implements View.OnClickListener
{
	public PagerPopupMenu(ViewPager pager)
	{
		selected = 0;
		this.pager = pager;
	}

	/**
	 * The tag holds the filter's position in the list, which onClick later uses as the pager
	 * index.
	 */
	private Button createButton(Context context,String title,int tag){
		Button button=new Button(context);
		button.setText(title);
		button.setTextColor(context.getResources().getColor(R.color.textColor));
		button.setTag(Integer.valueOf(tag));
		button.setPadding(20, 15, 20, 15);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setOnClickListener(this);
		return button;
	}
	
	public final void show(View view, Context context, List filters)
	{
		int popupWidth = (int) context.getResources().getDimensionPixelOffset(R.dimen.popupMenuWidth);
		int position[] = new int[2];
		view.getLocationOnScreen(position);
		LinearLayout menuLayout;
		ImageView menuRow;
		Button button;
		String title;
		//主layout
		menuLayout = new LinearLayout(context);
		menuLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		menuLayout.setBackgroundResource(R.drawable.popup_menu_background);
		for (int i = 0; i < filters.size(); i++)
		{
			// A divider image follows every entry except the last, so no divider trails the final
			// button.
			if(i!=filters.size()-1){
			
				// Titles come from String entries or AgeGroup names; an entry of any other type
				// gets a blank button.
				title="";
				if (filters.get(i) instanceof String){
					title=(String)filters.get(i);
				}
				else if(filters.get(i) instanceof AgeGroup){
					title=((AgeGroup)filters.get(i)).getName();
				}
				button=createButton(context,title,i);
				
				//设置分隔线
				menuRow = new ImageView(context);
				menuRow.setBackgroundResource(R.drawable.popup_menu_category_row_divider);
				menuRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				menuLayout.addView(button);
				menuLayout.addView(menuRow);
			}
			else{
				title="";
				if (filters.get(i) instanceof String){
					title=(String)filters.get(i);
				}
				else if(filters.get(i) instanceof AgeGroup){
					title=((AgeGroup)filters.get(i)).getName();
				}
				button=createButton(context,title,i);
				menuLayout.addView(button);
			}
			
		}

		popupWindow = new PopupWindow(menuLayout, popupWidth,LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable lets the focusable, outside-touchable window close on touches
		// outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int mScreenWidth = wm.getDefaultDisplay().getWidth();
		float xOff = context.getResources().getDimension(R.dimen.popupSpacing);
		// Right-aligns the popup: screen width minus popup width minus the popupSpacing margin;
		// for example 1080 − 600 − 30 = 450.
		int xPos = (int) (mScreenWidth - popupWindow.getWidth() - xOff);
		// Gravity 0 places the window at absolute screen coordinates, with its top 20 px above the
		// anchor's bottom edge.
		popupWindow.showAtLocation(view, 0, xPos, position[1]+ view.getHeight()-20);
	}

	@Override
	public final void onClick(View view)
	{
		// The tag was stored as an Integer; toString followed by parseInt recovers the page index.
		pager.setCurrentItem(Integer.parseInt(view.getTag().toString()));
		popupWindow.dismiss();
	}

	ViewPager pager;
	PopupWindow popupWindow;
	@SuppressWarnings("unused")
	int selected;
}
