/*
 * Opens tallania_db at schema version 1 and creates the Contact table on first use; on a version
 * change it drops and recreates that table, which discards all stored contacts.
 */
package com.tallania.tongshu.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 联系人的sql操作
 */
public final class ContactDbHelper extends SQLiteOpenHelper {

	public ContactDbHelper(Context context) {
		// tallania_db is a separate file from tongshu.db and draftList.db. Raising the version
		// above 1 runs onUpgrade on existing installs.
		super(context, "tallania_db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		StringBuilder result = new StringBuilder();
		// _id is assigned automatically and uid defaults to 0; SQLite does not enforce the varchar
		// lengths.
		result.append("create table if not exists ").append("Contact")
				.append(" (").append(" _id integer primary key autoincrement, ")
				.append(" uid integer not null default(0), ").append(
						" name    varchar(50)," + " detail  varchar(50),").append(
						" avatar  varchar(300)," + " catalog varchar(50)")
				.append(" )");
		db.execSQL(result.toString());
		Log.i("DBHelper", "创建SQLiteDatabase 成功");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + "Contact" + ";");
	    onCreate(db);
	    
	    // book_info is created by TemplateDatabase in tongshu.db, so the sqlite_master count
	    // guards the ALTER in this file, and it runs only for target versions above 16.
	    if(newVersion > 16 && DatabaseUtils.longForQuery(db,
	    		"SELECT count(*) FROM sqlite_master WHERE type='table' AND name='book_info'", null) > 0)
	    {
	    	 String addColumnSql = "ALTER TABLE book_info ADD share_link TEXT;";
	 	    db.execSQL(addColumnSql);
	    }
	    Log.e("SQLiteDatabase","onUpgrade");
	}
}
