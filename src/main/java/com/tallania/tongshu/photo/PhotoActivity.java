/*
 * Grid screen for picking photos from one album, allowing at most 9 across this screen and the
 * caller's earlier picks (selectedNum). Grid cells route clicks here; a check-icon tag
 * "select_<index>" toggles that item and updates the count, while a picture tag "image_<index>"
 * opens the delete pager to preview. The list the pager returns replaces the album's items and the
 * counts are recomputed.
 */
package com.tallania.tongshu.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallania.tongshu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的ACTIVITY
 */
public class PhotoActivity extends Activity implements View.OnClickListener {

	final int maxSelect = 9;// 最多可选择的张数
	private TextView countText;

	private Button confirmButton;

	PhotoAlbum album;// 格式数据对象（照片的相关信息）

	private PhotoGridAdapter adapter;

	private GridView gridView;
	private int selectedCount = 0;// 实际选择的张数
	/**
	 * Photos chosen before this screen opened; they count against the limit of 9 and are only read
	 * here after onCreate sets them.
	 */
	int selectedNum;// 目标Activity已经选择的张数
	private final int requestCode = 2016;

	// 左上角退出按钮，关闭当前Activity
	public void back(View view) {
		finish();
	}

	// 接收预览界面返回的更新后的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2016:
				// 可以根据多个请求代码来作相应的操作
				List list = new ArrayList();// 格式数据对象（照片的相关信息）
				list = data.getParcelableArrayListExtra("files");// 返回的照片列表
				// The subtraction treats the returned value as a total that includes selectedNum:
				// 5 returned with selectedNum 2 leaves 3 here and 9 - 2 - 3 = 4 available.
				selectedCount = data.getIntExtra("selectedNum", 0);// 实际选择的张数
				selectedCount -= selectedNum;
				album.setItems(list);
				adapter.notifyDataSetChanged();// 更新缓存区的信息
				int available = 9 - selectedNum - selectedCount;
				countText.setText("选中" + selectedCount + "张,还可选择"+available+"张");
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {//点击视图触发网格图片选择事件：1.选择，2.预览
		// Untagged views carry no index and are ignored.
		if (v.getTag() == null) {
			return;
		}
		if (v.getTag().toString().startsWith("select")) {//选择的tag="select_x"
			int available = 9 - selectedNum - selectedCount;
			// substring(7) drops "select_", so "select_12" gives index 12.
			String index = v.getTag().toString().substring(7);
			if (((Item) album.getItems().get(Integer.parseInt(index))).isSelected()) {
				((Item) album.getItems().get(Integer.parseInt(index))).setSelected(false);
				selectedCount = selectedCount - 1;
			} else {
				// The limit applies only to adding; deselecting is allowed even when nothing
				// remains available.
				if(available<=0){
					Toast.makeText(this,"您做多可以选择"+maxSelect+"张照片",Toast.LENGTH_LONG).show();
					return;
				}
				((Item) album.getItems().get(Integer.parseInt(index))).setSelected(true);
				selectedCount = selectedCount + 1;
			}
			available = 9 - selectedNum-selectedCount;
			countText.setText("选中" + selectedCount + "张,还可选择"+available+"张");
			adapter.notifyDataSetChanged();
		} else {//预览的tag="image_x"
			// substring(6) drops "image_", so "image_3" gives index 3.
			String index = v.getTag().toString().substring(6);
				
			Intent it = new Intent(PhotoActivity.this, ViewPagerDeleteActivity.class);
			it.putParcelableArrayListExtra("files", (ArrayList) album.getItems());
			it.putExtra("currentIndex",Integer.parseInt(index));
			// The pager receives the combined total already selected, not just this screen's
			// count.
			it.putExtra("selectedNum", selectedNum + selectedCount);
			startActivityForResult(it, requestCode);
		}
	}

	//布局初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_photo);
		countText = (TextView) findViewById(R.id.shotCount);// 选中几张
		confirmButton = (Button) findViewById(R.id.confirmButton);// 显示“完成”，并为其添加事件监听器
		album = (PhotoAlbum) getIntent().getExtras().get("album");// 获取格式数据
		selectedNum = getIntent().getIntExtra("selectedNum", 0);
		// Items already flagged in the passed album are counted, so earlier picks carry into the
		// count.
		for(int i=0;i<album.getItems().size();i++){
			if(((Item) album.getItems().get(i)).isSelected()){
				selectedCount++;
			}
		}
		
		gridView = (GridView) findViewById(R.id.gridView);
		adapter = new PhotoGridAdapter(PhotoActivity.this, album);
		gridView.setAdapter(adapter);

		int available = 9 - selectedNum - selectedCount;
		countText.setText("选中" + selectedCount + "张,还可选择"+available+"张");
		confirmButton.setOnClickListener(new PhotoConfirmListener(this));
	}

}
