/*
 * Keeps game scores in a one-column SQLite table and reads them back highest first. The table is
 * created on first open and recreated empty on a version change. Reads sort by score descending
 * with a row limit, and each insert adds one row.
 */
package com.game.gameobstructrun.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBService extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "rabbit_run.db";
	private static final int DATABASE_VERSION = 4;
	private static final String TABLE_NAME = "my_scorce";
	public DBService(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "Create TABLE " + TABLE_NAME+ "([score] double not null)";
		db.execSQL(sql);
	}
	
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored score, because the table is dropped before it
        // is recreated.
        db.execSQL("drop table if exists " + TABLE_NAME);
        String sql = "Create TABLE " + TABLE_NAME+ "([score] double not null)";
		db.execSQL(sql);
    }
	
	public Cursor getScores(int count)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		// The count becomes the query's LIMIT, so 5 yields the five highest scores; the returned
		// cursor stays open for the caller to close.
		String mCount=Integer.toString(count);
		String[] columns = new String[] { "score"};
	    Cursor c = db.query(TABLE_NAME, columns, null, null, null, null, "score desc",mCount);   
		return c;
	}
	
	public double getMaxScore(){
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = new String[] { "score"};
	    Cursor c = db.query(TABLE_NAME, columns, null, null, null, null, "score desc","1");
	    double d;
		// With no rows the fresh cursor reports after-last, so an empty table gives 0.
		if(c.isAfterLast()){
			d=0;
		}else{
			c.moveToFirst();
			d=c.getDouble(c.getColumnIndex("score"));
		}
		c.close();
		return d;
	}
	
	public void insertScore(double score){
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues value = new ContentValues();
		value.put("score", score);
		db.insert(TABLE_NAME, null, value);
	}
}
