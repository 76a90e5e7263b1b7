/*
 * Keeps draft content with a catalog number, and content with a picture URL list, in two tables of
 * draftList.db. The constructor opens the file once and creates each table that tableExists
 * reports missing, and every other method reuses that handle. Inserts bind their values, and the
 * query methods return LinkedHashMaps keyed by content in cursor order.
 */
package com.tallania.tongshu.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;

/**
 * 草稿箱的数据库
 * 
 */
public class DraftDatabase {

	SQLiteDatabase database; 
	Context context;
	static String databaseName = "draftList.db";
	static String draftTable = "draft";
	static String picUrlTable = "picUrl";
	static DraftDatabase instance;

	
	/**
	 * Lazy singleton: the Context of the first call is the one kept, and the public constructor
	 * still allows separate instances.
	 */
	public static DraftDatabase getInstance(Context context)
	{
		 if (instance == null)
	        {
	            synchronized (DraftDatabase.class)
	            {
	                if (instance == null)
	                {
	                	instance = new DraftDatabase(context);
	                }
	            }
	        }
		 return instance;
	}

	public DraftDatabase(Context context)
	{
		this.context = context;
		database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
		String sql = "";
		if(!tableExists(draftTable))
		{
			sql = "create table "+draftTable + "( _id integer primary key autoincrement,catalog integer, content text)";
			database.execSQL(sql);
		}
		if(!tableExists(picUrlTable))
		{
			sql = "create table "+picUrlTable + "( _id integer primary key autoincrement,picUrlList text, content text)";
			database.execSQL(sql);
		}
	}
	
    /**
     * Counts sqlite_master rows with the given table name; a null name or any exception yields
     * false.
     */
    private boolean tableExists(String tableName)
    {
    	boolean result = false;  
    	if (tableName == null) {  
    		return false;  
    	}  
    	
    	try
    	{
	    	// The name is spliced into the SQL; the only callers pass the class's constant table
	    	// names.
	    	String sql = "select count(1) as c from sqlite_master where type ='table' and name ='"+tableName+"' ";  
	    	Cursor cursor= database.rawQuery(sql, null);  
	    	if(cursor.moveToNext()){
	    		int count = cursor.getInt(0);
	    		if(count>0){
	    			result = true;  
	    		}  
	    	}
	    	cursor.close();
    	}
    	catch(Exception e)
    	{
    		
    	}
    	return result;   
    }
    
    public final void clearDrafts()
    {
    	String delfromDraft = "delete from "+draftTable;
		String delfromPicUrl = "delete from "+picUrlTable;
		database.execSQL(delfromDraft);
		database.execSQL(delfromPicUrl);
    }
    
    public final void insertDraft(String content, int catalog)
    {
		// The null lets _id autoincrement; the bound order catalog, content follows the table's
		// columns.
		String sql = "insert into "+draftTable+" values ( null,?,?)";
 		database.execSQL(sql, new Object[]{catalog, content});
    }
    
    public final void insertPicUrl(String content, String picUrlList)
    {
		// picUrlList is bound before content to follow the column order, which is the reverse of
		// the parameter order.
		String sql = "insert into "+picUrlTable+" values ( null,?,?)";
 		database.execSQL(sql, new Object[]{picUrlList, content});
    }
    
    public final LinkedHashMap queryDrafts()
    {
    	LinkedHashMap result = new LinkedHashMap();
    	// A content with two catalogs gives two distinct rows; the map keeps the key's first
    	// position but the later row's catalog, so (a,1),(a,2) becomes a→2.
    	String sql = "select distinct content,catalog from "+draftTable;
    	Cursor cursor = database.rawQuery(sql, null);
    	cursor.moveToFirst();
		// Loops getCount times after moveToFirst; an empty table gives zero passes and an empty
		// map.
		for(int i =0; i<cursor.getCount(); i++)
		{
			result.put(cursor.getString(cursor.getColumnIndex("content")), cursor.getInt(cursor.getColumnIndex("catalog")));
			cursor.moveToNext();
		}
		cursor.close();
   		return result;
    }
    
    public final LinkedHashMap queryPicUrls()
    {
    	LinkedHashMap result = new LinkedHashMap();
    	String sql = "select content,picUrlList from "+picUrlTable;
    	Cursor cursor = database.rawQuery(sql, null);
    	cursor.moveToFirst();
		for(int i =0; i<cursor.getCount(); i++)
		{
			result.put(cursor.getString(cursor.getColumnIndex("content")), cursor.getString(cursor.getColumnIndex("picUrlList")));
			cursor.moveToNext();
		}
		cursor.close();
   		return result;
    }
    
    /**
     * Only the constructor creates these tables, so after this the instance's inserts and queries
     * fail until a new DraftDatabase is built.
     */
    public final void dropTables()
	{
		String dropfromPicUrl = "drop table " + picUrlTable;
		String dropfromDraft = "drop table " + draftTable;		
		database.execSQL(dropfromPicUrl);
		database.execSQL(dropfromDraft);
	}
    
}
