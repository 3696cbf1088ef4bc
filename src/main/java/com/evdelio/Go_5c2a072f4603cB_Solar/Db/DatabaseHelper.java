/*
 * Sets up the local SQLite file "Login.db" at schema version 2 with three tables: Details and
 * Details3 for product rows, and Details2 for addresses. Callers share one helper through
 * getInstance. On first open, onCreate builds all three tables. Opening a database stored below
 * version 2 makes onUpgrade construct Main_impl with the saved context and call delete_table.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "Login.db";
	public static final String TABLE_NAME = "Details";
	public static final String TABLE_NAME1 = "Details2";
	public static final String TABLE_NAME2 = "Details3";
	public static final String COLUMN_VARIANT = "variant";
	private static final String DATABASE_ALTER_CART_1 = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_VARIANT + " text;";


	/**
	 * Each CREATE statement pairs an autoincrement primary key with UNIQUE (id) ON CONFLICT
	 * REPLACE, so an insert that supplies an id already present replaces that row instead of
	 * failing. Every product field is declared text, including price, qty and amount, so numeric
	 * handling happens outside the database.
	 */
	public static final String DATABASE_CREATE = "Create table " + TABLE_NAME + "(id integer primary key autoincrement, product_id text,"
			+ "product_name text,product_price text,product_desc text, product_spec text, discount text,"
			+ "avalibility text,img text,qty text,amount text,stts text,availqty text,variant text, "
			+ " UNIQUE (id) ON CONFLICT REPLACE)";

	/**
	 * These column names match the fields of AddressModel and Addressget_set, and
	 * Addressget_set.TableName returns this same "Details2" name.
	 */
	public static final String DATABASE_CREATE1 = "Create table " + TABLE_NAME1 + " (id integer primary key autoincrement, "+"Name"+" Text," +
			"Address"+" Text,"+
			"Number"+" Text,"+
			"Country"+" Text,"+
			"State"+" Text,"+
			"City"+" Text,"+
			"Nearby"+" Text,"+
			"Zipcode"+" Text,"+
			"Alternate"+" Text,"+
			"AddId"+" Text, "


			+ " UNIQUE (id) ON CONFLICT REPLACE)";


	public static final String DATABASE_CREATE2 = "Create table " + TABLE_NAME2 + "(id integer primary key autoincrement, product_id text,"
			+ "product_name text,product_price text,product_desc text, product_spec text, discount text,"
			+ "avalibility text,status text,img text,qty text,amount text,stts text, "
			+ " UNIQUE (id) ON CONFLICT REPLACE)";


	/**
	 * Cached helper handed out by getInstance. It is built on the first call with whatever Context
	 * arrives then, and later calls ignore their context argument.
	 */
	private static DatabaseHelper databaseHelper;
	/**
	 * Handed to SQLiteOpenHelper, which compares it with the version stored on the device and
	 * calls onUpgrade when the stored one is lower.
	 */
	public static final int DATABASE_VERSION = 2;
	/**
	 * Kept because onUpgrade receives only the SQLiteDatabase and still needs a Context to build
	 * Main_impl.
	 */
	private Context context;

	public static DatabaseHelper getInstance(Context context) {
		if (databaseHelper == null) {
			databaseHelper = new DatabaseHelper(context);
		}
		return databaseHelper;
	}

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
		db.execSQL(DATABASE_CREATE1);
		db.execSQL(DATABASE_CREATE2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: a device still on version 1 opens with version 2, so oldVersion 1 < 2 and
		// delete_table runs. A fresh install goes through onCreate instead and never reaches this
		// branch.
		if (oldVersion < 2) {
			new Main_impl(context).delete_table();

		}

	}
}
