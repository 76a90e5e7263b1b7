/*
 * Keeps local template data in tongshu.db: cover rows, per-template book info, bitmap and audio
 * URLs, page numbers, image counts, play info and per-user collect entries. The constructor opens
 * the file once and creates each of the eight tables that tableExists reports missing, and all
 * methods share that handle. Methods returning a Cursor leave closing it to the caller. The cover,
 * book info, bitmap and audio tables are cleared together by deleteTemplate and clearTables, while
 * page and image rows go only through deletePagesAndImages, and play-info and collect rows only
 * through dropAllTables.
 */
package com.tallania.tongshu.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 本地绘本模板以及用户收藏信息的数据库
 * 
 */
public class TemplateDatabase {

	SQLiteDatabase database; 
	String databaseName = "tongshu.db";
	String collectTable = "collect_info";
	String coverTable = "local_cover";
	public static String imagesTable = "images_str";
	public static String playInfoTable = "playinfo_result";
	public static String pageNoTable = "pageno_str";
	String bookInfoTable = "book_info";
	String bookBitTable = "local_bookBit";
	String bookAudTable = "local_bookAud";
	public static String shareLinkColumn = "share_link";
	static TemplateDatabase instance;
	
	/**
	 * Lazy singleton; later calls ignore their Context and return the first instance.
	 */
	public static TemplateDatabase getInstance(Context context)
	{
		 if (instance == null)
	        {
	            synchronized (TemplateDatabase.class)
	            {
	                if (instance == null)
	                {
	                	instance = new TemplateDatabase(context);
	                }
	            }
	        }
		 return instance;
	}
	
	public TemplateDatabase(Context context)
	{
		database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
		String sql = "";
		System.out.println("sqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsql1");
		if(!tableExists(coverTable))
		{
			sql = "create table "+coverTable + "( _id integer primary key autoincrement, templates_id text, templates_name text,thumb_img text)";
			database.execSQL(sql);
		}
		if(!tableExists(bookInfoTable))
		{
			// Column order matters: insertBookInfo fills these columns positionally.
			sql = "CREATE TABLE "+bookInfoTable+" (_id INTEGER PRIMARY KEY autoincrement,tpl_id TEXT,tpl_name TEXT,audio_available INTEGER,fversion INTEGER,image_count INTEGER,image_width INTEGER,image_height INTEGER,share_link TEXT);";
			database.execSQL(sql);
		}
		if(!tableExists(bookBitTable))
		{
			sql = "create table "+bookBitTable + " (_id INTEGER PRIMARY KEY autoincrement,tpl_id TEXT ,bitUrl TEXT);";
			database.execSQL(sql);
		}
		if(!tableExists(bookAudTable))
		{
			sql = "create table "+bookAudTable + " (_id INTEGER PRIMARY KEY autoincrement,tpl_id TEXT ,audUrl TEXT);";
			database.execSQL(sql);
		}
		if(!tableExists(collectTable))
		{
			sql = "CREATE TABLE "+collectTable+" (_id INTEGER PRIMARY KEY autoincrement,uid INTEGER,name TEXT,tpl_id TEXT,coverUrl TEXT);";
			database.execSQL(sql);
		}
		if(!tableExists(pageNoTable))
		{
			// tpl_id is integer here but text in the cover-related and collect tables, so the
			// page, image and play-info methods take an int id.
			sql = "create table "+pageNoTable+" ( _id INTEGER PRIMARY KEY autoincrement,tpl_id integer,pageno_str text );";
			database.execSQL(sql);
		}
		if(!tableExists(imagesTable))
		{
			// The images_str column holds the image count written by insertImages.
			sql = "create table "+imagesTable+" ( _id INTEGER PRIMARY KEY autoincrement,tpl_id integer,images_str integer );";
			database.execSQL(sql);
		}
		if(!tableExists(playInfoTable))
		{
			System.out.println("sqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsqlsql44");
			sql = "create table "+playInfoTable+" ( _id INTEGER PRIMARY KEY autoincrement,tpl_id integer,playinfo_result text );";
			database.execSQL(sql);
		}
	}
	
    /**
     * The same sqlite_master count check as DraftDatabase; a null name or any exception gives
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
    
    public final Cursor queryTemplates()
    {
    	// Grouping by templates_id yields one row per id, so repeated inserts of an id show once;
    	// the extra count column is 1 for each non-null id, and the other columns come from one
    	// row of the group that SQLite picks. Rows are ordered by _id descending, and the caller
    	// must close the cursor.
    	String sql = "select *, count(distinct templates_id) from " + coverTable
    			+ " group by templates_id order by _id DESC";
    	Cursor cursor = database.rawQuery(sql, null);
   		return cursor;
    }
    
	 public final void insertTemplate(String id, String name, String coverUrl)
    {
		// The null fills _id; the three bound values follow templates_id, templates_name and
		// thumb_img.
		String sql = "insert into "+coverTable+" values ( null,?,?,?)";
		System.out.println("SQLXXXXXXXXXXXXXXX"+sql);
		database.execSQL(sql, new Object[]{id, name, coverUrl});
    }
	
	 /**
	  * Matches templates_id exactly, as deleteTemplate does.
	  */
	 public final boolean hasTemplate(String template_id)
	 {
		boolean result = false;
		Cursor cursor = database.query(coverTable, new String[]{"_id","templates_id","templates_name","thumb_img"}, 
				"templates_id = ?", new String[]{String.valueOf(template_id)}, null, null, null);
	   	if(cursor.getCount()>0)
   		{
	   		result = true;
	   		cursor.close();
   		}
	   	else
	   	{
	   		cursor.close();
	   	}
	   	
		return result;
	 }
	  
	 public final void deleteTemplate(String id)
	 {
		// Without a local_cover row for the id nothing is deleted, even if book info, bitmap or
		// audio rows exist for it.
		if(hasTemplate(id))
		{
			// Every delete below matches the id exactly. Page, image,
			// play-info and collect rows are left untouched.
			Object[] args = new Object[]{id};
			String deleteCoverSql = "DELETE FROM "+coverTable+" WHERE templates_id = ?";
			String deleteInfoSql = "DELETE FROM "+bookInfoTable+" WHERE tpl_id = ?";
			String deleteBitSql = "DELETE FROM "+bookBitTable+" WHERE tpl_id = ?";
			String deleteAudSql = "DELETE FROM "+bookAudTable+" WHERE tpl_id = ?";
			database.execSQL(deleteCoverSql, args);
			database.execSQL(deleteInfoSql, args);
			database.execSQL(deleteBitSql, args);
			database.execSQL(deleteAudSql, args);
		}
	 }
	
	 public final Cursor queryBookInfo(String tpl_id)
	 {
		// String.valueOf turns a null id into the text null, so it matches only that literal; the
		// caller closes the cursor.
		Cursor cursor = database.query(bookInfoTable,
				new String[]{"_id","tpl_id","tpl_name","audio_available","fversion","image_count","image_width","image_height","share_link"}, 
				"tpl_id = ?", 
				new String[]{String.valueOf(tpl_id)}, null, null, null, null);
	    return cursor;
	 }
	 
	 public final void insertBookInfo(String tpl_id, String name, int audio, int count, int width, int height, String shareLink)
	 {
		 // fversion is always stored as 0
		 String sql = "insert into " + bookInfoTable + " values ( null ,?,?,?,'0',?,?,?,?)";
		 // Bound values fill tpl_id, tpl_name and audio_available, then image_count, image_width,
		 // image_height and share_link, skipping the fixed fversion.
		 database.execSQL(sql, new Object[]{tpl_id, name, audio, count, width, height, shareLink});
	 }
	 
	 public final long countBookInfo()
	 {
		 long count = 0;
		 String selectSql = "SELECT COUNT(*) FROM " + bookInfoTable;
		 // Counts every book_info row, across all templates.
		 count =  database.compileStatement(selectSql).simpleQueryForLong();
		 return count;
	 }
	 
	 public final Cursor queryBitUrls(String tpl_id)
	 {
		// The caller closes the returned cursor; queryAudUrls works the same way on local_bookAud.
		Cursor cursor = database.query(bookBitTable, new String[]{"_id","tpl_id","bitUrl"}, "tpl_id = ?", new String[]{String.valueOf(tpl_id)}, null, null, null);
		return cursor;
	 }
	 
	 public final void insertBitUrl(String tpl_id, String url)
	 {
		String sql = "insert into "+bookBitTable+" values ( null,?,?)";
    	database.execSQL(sql, new Object[]{tpl_id, url});	
	 }
	 
	 public final Cursor queryAudUrls(String tpl_id)
	 {
		Cursor cursor = database.query(bookAudTable, new String[]{"_id","tpl_id","audUrl"}, "tpl_id = ?", new String[]{String.valueOf(tpl_id)}, null, null, null);
		return cursor;
	 }
		 
	 public final void insertAudUrl(String tpl_id, String url)
	 {
		String sql = "insert into "+bookAudTable+" values ( null,?,?)";
    	database.execSQL(sql, new Object[]{tpl_id, url});
	 }
	 
	 public final void deletePagesAndImages(int tplId)
	 {
		// The id is written as a quoted literal, e.g. tpl_id = '7'; the integer column's affinity
		// converts '7' to 7, so it matches rows inserted with an int.
		Cursor cursor = database.query(pageNoTable, new String[]{"_id","tpl_id","pageno_str"}, "tpl_id = '"+tplId+"'", null, null, null, null);
		// The count only decides whether to run the delete; a delete matching nothing would change
		// no rows.
		if(cursor.getCount()>0)
    	{
    		String sql = "delete from "+pageNoTable + " where tpl_id = '"+tplId+"'";
    		database.execSQL(sql);
    	}
		cursor.close();
		
		// The same check-then-delete, applied to the image counts of the id.
		cursor = database.query(imagesTable, new String[]{"_id","tpl_id","images_str"}, "tpl_id = '"+tplId+"'", null, null, null, null);
		if(cursor.getCount()>0)
    	{
    		String sql = "delete from "+imagesTable + " where tpl_id = '"+tplId+"'";
    		database.execSQL(sql);
    	}
		cursor.close();
	 }
	 
	 public final void insertPageNo(int tpl_id, String pageno)
	 {
				String sql = "insert into "+pageNoTable+" values ( null,?,?)";
    			database.execSQL(sql, new Object[]{tpl_id, pageno});
	 }
	 
	 public final void insertImages(int tpl_id, int ImageCount)
	 {
				// Values are concatenated, but both are ints, so only digits and a minus sign can
				// appear; column affinity stores the quoted values as integers.
				String sql = "insert into "+imagesTable+" values ( null,'"+tpl_id+"','"+ImageCount+"')";
		    	database.execSQL(sql);
	 }
	 
	 public final String loadPlayInfo(int tplId)
	 {
		String result = null;
		Cursor cursor = database.query(playInfoTable, new String[]{"_id","tpl_id","playinfo_result"}, "tpl_id = '"+tplId+"'", null, null, null, null);
		if(cursor.getCount()>0)
    	{
			cursor.moveToFirst();
			// The cursor is never advanced inside the loop, so every pass reads the first row:
			// with three rows for an id, the first row's playinfo_result is returned, and no rows
			// leaves null.
			for(int i = 0; i<cursor.getCount(); i++)
			{
				result = cursor.getString(cursor.getColumnIndex("playinfo_result"));
			}
    	}
		cursor.close();
		return result;	
	 }
	 
	 public final void insertPlayInfo(int tpl_id, String playInfo_result)
	 {
		// Appends a row and leaves earlier rows for the id in place; loadPlayInfo then returns
		// whichever row the query yields first.
		String sql = "insert into "+playInfoTable+" values ( null,?,?)";
    	database.execSQL(sql, new Object[]{tpl_id, playInfo_result});
	 }
	 
	 public final void insertCollect(String uid, String user_name, String template_id, String template_cover)
	 {
	 		// Inserts only when no row exists for this uid and tpl_id pair, so repeat calls keep
	 		// one entry per pair.
	 		Cursor cursor = database.query(collectTable, new String[]{"_id","uid","name","tpl_id","coverUrl"}, "uid = ? and tpl_id = ?", new String[]{String.valueOf(uid), String.valueOf(template_id)}, null, null, null);
	   		cursor.moveToFirst();
	   		if(cursor.getCount()==0)
	   		{
	   			String sql = "insert into "+collectTable+" values ( null,?,?,?,?)";
	    		database.execSQL(sql, new Object[]{uid, user_name, template_id, template_cover});
	   		}
	   		cursor.close();   		
	 }
	 
	 public final ArrayList queryCollectTplIds(String uid)
	 {
		 ArrayList ids = new ArrayList();
	 	Cursor cursor = database.query(collectTable, new String[]{"_id","uid","name","tpl_id","coverUrl"}, "uid = ?", new String[]{String.valueOf(uid)}, null, null, null);
	  	cursor.moveToFirst();
	  	// One tpl_id per collect row of the user; a user with no rows gets an empty list.
	  	for(int i=0; i<cursor.getCount(); i++)
	  	{
	  		ids.add(cursor.getString(cursor.getColumnIndex("tpl_id")));
	  		cursor.moveToNext();
	  	}
	  	cursor.close();
	  	return ids;
	 }
	 
	 public final boolean hasCollect(String uid, String tpl_id)
	 {
		 Cursor cursor = database.query(collectTable, new String[]{"_id","uid","name","tpl_id","coverUrl"}, "uid = ? and tpl_id = ?", new String[]{String.valueOf(uid), String.valueOf(tpl_id)}, null, null, null);
	   		cursor.moveToFirst();
	   		// True when at least one row matches the uid and tpl_id pair.
	   		if(cursor.getCount() == 0)
	   		{
	   			cursor.close();
	   			return false;
	   		}
	   		else
	   		{
	   			cursor.close();
	   			return true;
	   		}
	 }
	 
	 public final void clearTables()
	 {
		// Only the cover, book info, bitmap and audio rows are emptied; the tables remain, so
		// inserts keep working.
		String delfromCover = "delete from "+coverTable;
		String delfromInfo = "delete from "+bookInfoTable;
		String delfromBit = "delete from "+bookBitTable;
		String delfromAud = "delete from "+bookAudTable;
		database.execSQL(delfromCover);
		database.execSQL(delfromInfo);
		database.execSQL(delfromBit);
		database.execSQL(delfromAud);
	 }
		
	 public final void dropAllTables()
	 {
			// Tables are dropped without IF EXISTS and recreated only by the constructor, while
			// getInstance keeps returning this instance, so later calls fail on missing tables and
			// a second drop throws.
			String dropfromCover = "drop table "+coverTable;
			String dropfromInfo = "drop table "+bookInfoTable;
			String dropfromBit = "drop table "+bookBitTable;
			String dropfromAud = "drop table "+bookAudTable;
			String dropCollect = "drop table "+collectTable;
			String dropPlayInfo = "drop table "+playInfoTable;
			String dropPageNo = "drop table "+pageNoTable;
			String dropImages = "drop table "+imagesTable;
			database.execSQL(dropfromCover);
			database.execSQL(dropfromInfo);
			database.execSQL(dropfromBit);
			database.execSQL(dropfromAud);
			database.execSQL(dropCollect);
			database.execSQL(dropPlayInfo);
			database.execSQL(dropPageNo);
			database.execSQL(dropImages);
	 }
	 
}
