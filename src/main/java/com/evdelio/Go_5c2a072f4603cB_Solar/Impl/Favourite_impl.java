/*
 * Reads and writes favourite product records through the app's shared SQLite database, which the
 * Context constructor opens as writable and holds in db. The DBOperation methods cast the given
 * Object to Favouriteget_set, take the table from its TableName(), build the columns with
 * getContentvalues and match rows by id. getUser rebuilds the full favourites list from Details3,
 * and isExist checks Details3 for a product id. getSinlgeEntry reads a shorter product list from
 * the Details table instead.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evdelio.Go_5c2a072f4603cB_Solar.Db.DatabaseHelper;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Favouriteget_set;

import java.util.ArrayList;

public class Favourite_impl  implements DBOperation {

    @Override
    public int update(Object object) {
        // The result is the count of rows changed, so 0 means no row had this id.
        Favouriteget_set favouriteget_set =(Favouriteget_set) object;
        // Passes the record's id as the only bound value, so id 4 binds "4" to id = ?.
        return updateall(object,"id = ?",
                new String[]{String.valueOf(favouriteget_set .getId())});
    }

    /**
     * Used by update: writes every column from getContentvalues into the rows that match clause,
     * with s bound to its ? marks.
     */
    private int updateall(Object object, String clause, String[] s) {
        Favouriteget_set favouriteget_set =(Favouriteget_set) object;
        return db.update(favouriteget_set.TableName(),getContentvalues(object),clause,s);
    }
    /**
     * Null until the Context constructor succeeds; all queries and writes use it.
     */
    SQLiteDatabase db;

    /**
     * Leaves db unset, so this instance can't run the database methods.
     */
    public Favourite_impl() {
    }

    public Favourite_impl(Context context) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        try {
            // A failure here is only printed, and db stays null.
            db = databaseHelper.getWritableDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds one Favouriteget_set per row of Details and fills only product_id and product_name;
     * qty is selected but not copied.
     */
    public ArrayList<Favouriteget_set> getSinlgeEntry() {
        ArrayList<Favouriteget_set> arrayList = new ArrayList<>();
        Cursor cursor = null;
        String query = "SELECT product_id,product_name,qty FROM Details";
        try{
            cursor = db.rawQuery(query, null);
            // With no rows the loop is skipped and an empty list is returned.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Favouriteget_set favouriteget_set = new Favouriteget_set();
                    favouriteget_set.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
                    favouriteget_set.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
                    // Logs each product id under the tag ke1.
                    Log.e("ke1",""+cursor.getString(cursor.getColumnIndex("product_id")));
                    arrayList.add(favouriteget_set);

                } while (cursor.moveToNext());

                cursor.close();

            }
        }catch(Exception e){
            // A failing query or read is printed, and whatever rows were collected are returned.
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public long insert(Object object) {
        Favouriteget_set favouriteget_set =(Favouriteget_set) object;
        // Returns the new row id, or -1 when SQLite rejects the row.
        return db.insert(favouriteget_set.TableName(),null,getContentvalues(object));
    }


    @Override
    public int delete(Object object) {
        Favouriteget_set favouriteget_set = (Favouriteget_set)object;
        // Returns how many rows were removed; 0 when none had this id.
        return db.delete(favouriteget_set.TableName(), "id = ?",
                new String[]{String.valueOf(favouriteget_set.getId())});
    }

    @Override
    public ContentValues getContentvalues(Object object) {
        Favouriteget_set favouriteget_set = (Favouriteget_set) object;
        // Twelve columns are written; id is left out, so an update keeps the row's id.
        ContentValues contentValues = new ContentValues();
        contentValues.put("product_id", favouriteget_set.getProduct_id());
        contentValues.put("product_name", favouriteget_set.getProduct_name());
        contentValues.put("product_price", favouriteget_set.getPrice());
        contentValues.put("product_desc", favouriteget_set.getDescription());
        contentValues.put("product_spec", favouriteget_set.getSpecification());
        contentValues.put("discount", favouriteget_set.getDiscount());
        contentValues.put("avalibility", favouriteget_set.getAvailability());
        contentValues.put("status", favouriteget_set.getStatus());
        // img goes through String.valueOf, so it is stored in its text form.
        contentValues.put("img", String.valueOf(favouriteget_set.getImg()));
        contentValues.put("qty", favouriteget_set.getQty());
        contentValues.put("amount", favouriteget_set.getAmount());
        contentValues.put("stts", favouriteget_set.getStts());
        return contentValues;
    }

    /**
     * True when at least one Details3 row has this product_id, including when several rows share
     * it.
     */
    public boolean isExist(String productId){
        Cursor cursor = db.rawQuery("SELECT product_id FROM Details3 WHERE product_id = ?", new String[]{String.valueOf(productId)});
        boolean isFlag = cursor.getCount()>0;
        cursor.close();
        return isFlag;
    }

    public void delete_record(int id) {
        // The id is quoted into the clause as text, so id 7 gives id='7'; no count of deleted rows
        // is returned.
        db.delete("Details3","id='"+id+"'",null);

    }

    public ArrayList<Favouriteget_set> getUser() {
        ArrayList<Favouriteget_set> favouriteList = new ArrayList<>();
        // One element lists every column, comma-separated, and the query puts it straight into the
        // select list.
        String columns[] = {"id,product_id,product_name,product_price,product_desc,product_spec,discount,avalibility,status,img,qty,amount,stts"};
        try {
            // Reads all rows of Details3 with no filter or ordering.
            Cursor cursor = db.query("Details3", columns, null, null, null,
                    null, null);
            // An empty table returns an empty list.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Favouriteget_set favouriteget_set = new Favouriteget_set();
                    favouriteget_set.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    favouriteget_set.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
                    favouriteget_set.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
                    favouriteget_set.setPrice(cursor.getString(cursor.getColumnIndex("product_price")));
                    favouriteget_set.setDescription(cursor.getString(cursor.getColumnIndex("product_desc")));
                    favouriteget_set.setSpecification(cursor.getString(cursor.getColumnIndex("product_spec")));
                    favouriteget_set.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                    favouriteget_set.setAvailability(cursor.getString(cursor.getColumnIndex("avalibility")));
                    favouriteget_set.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    favouriteget_set.setImg(cursor.getString(cursor.getColumnIndex("img")));
                    favouriteget_set.setQty(cursor.getString(cursor.getColumnIndex("qty")));
                    favouriteget_set.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
                    favouriteget_set.setStts(cursor.getString(cursor.getColumnIndex("stts")));
                    Log.e("ke1", "" + cursor.getString(cursor.getColumnIndex("product_id")));
                    favouriteList.add(favouriteget_set);


                } while (cursor.moveToNext());

                cursor.close();

            }
        } catch (Exception e) {
            // Any failure is printed, and the favourites read so far are returned.
            e.printStackTrace();
        }
        return favouriteList;
    }

}
