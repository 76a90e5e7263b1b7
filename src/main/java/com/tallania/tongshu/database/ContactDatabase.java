/*
 * Stores and reads per-user contact rows in the Contact table that ContactDbHelper creates,
 * mapping BookDetail name, cover, updateTime and description onto the name, detail, avatar and
 * catalog columns and back again. Every method fetches the writable database into the shared mDb
 * field and closes it before returning, so mDb is usable only within one call. saveContacts alone
 * synchronizes on WRITE_LOCK, and it builds its ContentValues before taking the lock so only the
 * inserts run under it.
 */
package com.tallania.tongshu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.ChapterListResult;
import com.tallania.tongshu.util.CollatorComparator;

import java.util.ArrayList;

/**
 * 通讯录数据库
 */
public final class ContactDatabase
{
	private ContactDbHelper mDbHelper;
	  private SQLiteDatabase mDb;
	  /**
	   * Zero-length array used as a monitor; saveContacts wraps its whole transaction in it.
	   */
	  public static final byte[] WRITE_LOCK = new byte[0];

	  public ContactDatabase(Context context)
	  {
	    this.mDbHelper = new ContactDbHelper(context);
	  }

	  /**
	   * 是否有通讯录
	   */
	  public final boolean hasContacts(int uid)
	  {
	    String[] selectionArgs = { String.valueOf(uid) };
	    this.mDb = this.mDbHelper.getWritableDatabase();
	    boolean result;

	    Cursor cursor = this.mDb.query("Contact", null, " uid=?", selectionArgs, null, null, null);
	    // moveToNext on a fresh cursor lands on the first row, so a single row for the uid makes
	    // the result true.
	    if ((cursor != null) && (cursor.moveToNext()))
	      result = true;
	    else
	      result = false;

	    cursor.close();
	    mDb.close();
	    return result;
	  }

	  /**
	   * 保存通信录
	   */
	  public final boolean saveContacts(int uid, ChapterListResult items)
	  {
		  ArrayList list = items.getItems();
		  boolean result = false;
	    ArrayList valuesList = new ArrayList();
	    int j = list.size();
	    // One ContentValues per item; each element of getItems must be a BookDetail or the cast
	    // throws before the database is opened.
	    for (int i = 0; i < j; i++)
	    {
	    	
	      ContentValues values = new ContentValues();
	      values.put("uid", Integer.valueOf(uid));
	      values.put("name", ((BookDetail)list.get(i)).getName());
	      values.put("detail", ((BookDetail)list.get(i)).getCover());
	      values.put("avatar", ((BookDetail)list.get(i)).getUpdateTime());
	      values.put("catalog", ((BookDetail)list.get(i)).getDescription());
	      valuesList.add(values);
	    }
	    synchronized (WRITE_LOCK)
	    {
	      this.mDb = this.mDbHelper.getWritableDatabase();
	      this.mDb.beginTransaction();
	      try
	      {
	        int k = valuesList.size();
	        for (int n = 0; n < k; n++)
	        {
	          this.mDb.insert("Contact", null, (ContentValues)valuesList.get(n));
	          // Set inside the loop, so an empty item list returns false even though its empty
	          // transaction commits.
	          result = true;
	        }
	        // Reached only when no insert threw; otherwise endTransaction in finally rolls back
	        // every insert of this call.
	        this.mDb.setTransactionSuccessful();
	      }
	      catch (Exception e)
	      {
	        Log.e("contact_insert", e.getMessage());
	      }
	      finally
	      {
	        this.mDb.endTransaction();
	        this.mDb.close();
	      }
	    }
	    return result;
	  }

	  /**
	   * 载入通信录
	   */
	  public final ArrayList loadContacts(int uid)
	  {
	    String[] selectionArgs = { String.valueOf(uid) };
	    ArrayList list = new ArrayList();
	    mDb = mDbHelper.getWritableDatabase();
	    Cursor cursor = this.mDb.query("Contact", null, " uid=? ", selectionArgs, null, null, null);
	    int nameIndex = cursor.getColumnIndex("name");
	    int detailIndex = cursor.getColumnIndex("detail");
	    int avatarIndex = cursor.getColumnIndex("avatar");
	    int catalogIndex = cursor.getColumnIndex("catalog");
	    BookDetail bookDetail;
	    for (;;)
	    {
	      // When rows run out, the cursor and database are closed and the list goes through
	      // CollatorComparator.sort before return; no rows gives an empty list.
	      if ((cursor == null) || (!cursor.moveToNext()))
	      {
	        cursor.close();
	        this.mDb.close();
	        CollatorComparator.sort(list);
	        return list;
	      }
	      bookDetail = new BookDetail();
	      bookDetail.setName(cursor.getString(nameIndex));
	      bookDetail.setCover(cursor.getString(detailIndex));
	      // The same crossed mapping as saveContacts: avatar returns to updateTime and catalog to
	      // description.
	      bookDetail.setUpdateTime(cursor.getString(avatarIndex));
	      bookDetail.setDescription(cursor.getString(catalogIndex));
	      list.add(bookDetail);
	    }
	  }

	  /**
	   * 删除通信录
	   */

	  public final boolean deleteContacts(int uid)
	  {
	    boolean result = true;
	    String[] selectionArgs = { String.valueOf(uid) };
	    try
	    {
	    	this.mDb = this.mDbHelper.getWritableDatabase();
			// Removes every row for the uid; matching none still returns true, and only an
			// exception gives false.
			this.mDb.delete("Contact", "uid=?  ", selectionArgs);
			this.mDb.close();
             
		} catch (Exception e) 
		{
			e.printStackTrace();
			result = false;
		}
	    return result;
	  }
}
