/*
 * Manages cart rows in the Details table of the app's shared SQLite database, which the Context
 * constructor opens as writable and holds in db. The DBOperation methods cast the given Object to
 * mycart, take the table from its TableName(), build the columns with getContentvalues and match
 * rows by id. getUser and getSinlgeEntry rebuild cart items from Details, and isExist and
 * isVariantExist test whether a product or variant is already present. delete_record removes one
 * row, and delete_table removes all of them.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evdelio.Go_5c2a072f4603cB_Solar.Db.DatabaseHelper;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;

import java.util.ArrayList;

public class Main_impl  implements DBOperation {

    @Override
    public int update(Object object) {
        // The result is the count of rows changed, so 0 means no row had this id.
        mycart mycart =(mycart) object;
        // Binds the record's id as the only argument, so id 4 binds "4" to id = ?.
        return updateall(object,"id = ?",
                new String[]{String.valueOf(mycart .getId())});
    }

    /**
     * Used by update: writes every column from getContentvalues into the matching rows, with s
     * bound to the clause's ? marks.
     */
    private int updateall(Object object, String clause, String[] s) {
        mycart mycart =(mycart) object;
        return db.update(mycart.TableName(),getContentvalues(object),clause,s);
    }
    /**
     * Null until the Context constructor opens the database; every method here reads or writes
     * through it.
     */
    SQLiteDatabase db;

    /**
     * Leaves db unset, so only an instance built with a Context can use the database methods.
     */
    public Main_impl() {
    }

    public Main_impl(Context context) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        try {
            // If opening fails, the exception is printed and db remains null.
            db = databaseHelper.getWritableDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A lighter read than getUser: each row of Details gives a mycart with only product_id,
     * product_name and qty set.
     */
    public ArrayList<mycart> getSinlgeEntry() {
        ArrayList<mycart> arrayList = new ArrayList<>();
        Cursor cursor = null;
        String query = "SELECT product_id,product_name,qty FROM Details";
        try{
            cursor = db.rawQuery(query, null);
            // No rows means the loop is skipped and the list stays empty.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    mycart mycart = new mycart();
                    mycart.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
                    mycart.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
                    mycart.setQty(cursor.getString(cursor.getColumnIndex("qty")));
                    Log.e("ke1",""+cursor.getString(cursor.getColumnIndex("product_id")));
                    arrayList.add(mycart);

                } while (cursor.moveToNext());

            }
            // Closed after the if, so the cursor is also released when the table is empty.
            cursor.close();
        }catch(Exception e){
            // A failure is printed, and the items read so far are returned.
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public long insert(Object object) {
        mycart mycart =(mycart) object;
        // Returns the new row id, or -1 if the insert is rejected.
        return db.insert(mycart.TableName(),null,getContentvalues(object));
    }


    @Override
    public int delete(Object object) {
        mycart mycart = (mycart)object;
        // Returns the count of rows deleted, 0 when no row has this id.
        return db.delete(mycart.TableName(), "id = ?",
                new String[]{String.valueOf(mycart.getId())});
    }

    @Override
    public ContentValues getContentvalues(Object object) {
        mycart mycart = (mycart) object;
        // Thirteen columns, including availqty and variant; id is left out, so updates keep the
        // row's id.
        ContentValues contentValues = new ContentValues();
        contentValues.put("product_id", mycart.getProduct_id());
        contentValues.put("product_name", mycart.getProduct_name());
        contentValues.put("product_price", mycart.getPrice());
        contentValues.put("product_desc", mycart.getDescription());
        contentValues.put("product_spec", mycart.getSpecification());
        contentValues.put("discount", mycart.getDiscount());
        contentValues.put("avalibility", mycart.getAvailability());
        // img is stored through String.valueOf, in its text form.
        contentValues.put("img", String.valueOf(mycart.getImg()));
        contentValues.put("qty", mycart.getQty());
        contentValues.put("amount", mycart.getAmount());
        contentValues.put("stts", mycart.getStts());
        contentValues.put("availqty", mycart.getAvailqty());
        contentValues.put("variant", mycart.getVariant());
        return contentValues;
    }

    /**
     * Any Details row with this product_id makes the result true.
     */
    public boolean isExist(String productId){
        Cursor cursor = db.rawQuery("SELECT product_id FROM Details WHERE product_id = ?", new String[]{String.valueOf(productId)});
        boolean isFlag = cursor.getCount()>0;
        cursor.close();
        return isFlag;
    }
    /**
     * The same test as isExist, but matched on the variant column instead of product_id.
     */
    public boolean isVariantExist(String variant){
        Cursor cursor = db.rawQuery("SELECT variant FROM Details WHERE variant = ?", new String[]{String.valueOf(variant)});
        boolean isFlag = cursor.getCount()>0;
        cursor.close();
        return isFlag;
    }

    public void delete_record(int id) {
        // The id is quoted into the clause as text, so id 7 becomes id='7'; the caller gets no
        // count back.
        db.delete("Details","id='"+id+"'",null);

    }

    public void delete_table() {
        // A null where clause removes every row of Details and keeps the table itself.
        db.delete("Details",null,null);

    }

    public ArrayList<mycart> getUser() {
        ArrayList<mycart> cartList = new ArrayList<>();
        // One string lists all fourteen columns, comma-separated, and is placed into the select
        // list as-is.
        String columns[] = {"id,product_id,product_name,product_price,product_desc,product_spec,discount,avalibility,img,qty,amount,stts,availqty,variant"};
        try {
            // Reads every Details row, unfiltered and unsorted.
            Cursor cursor = db.query("Details", columns, null, null, null,
                    null, null);
            // An empty table returns an empty list without entering the loop.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    mycart mycart = new mycart();
                    mycart.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    mycart.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
                    mycart.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
                    mycart.setPrice(cursor.getString(cursor.getColumnIndex("product_price")));
                    mycart.setDescription(cursor.getString(cursor.getColumnIndex("product_desc")));
                    mycart.setSpecification(cursor.getString(cursor.getColumnIndex("product_spec")));
                    mycart.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                    mycart.setAvailability(cursor.getString(cursor.getColumnIndex("avalibility")));
                    mycart.setImg(cursor.getString(cursor.getColumnIndex("img")));
                    mycart.setQty(cursor.getString(cursor.getColumnIndex("qty")));
                    mycart.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
                    mycart.setStts(cursor.getString(cursor.getColumnIndex("stts")));
                    mycart.setAvailqty(cursor.getString(cursor.getColumnIndex("availqty")));
                    mycart.setVariant(cursor.getString(cursor.getColumnIndex("variant")));
                    Log.e("ke1", "" + cursor.getString(cursor.getColumnIndex("product_id")));
                    cartList.add(mycart);


                } while (cursor.moveToNext());

                cursor.close();

            }
        } catch (Exception e) {
            // Any failure is printed, and the cart items collected so far are returned.
            e.printStackTrace();
        }
        return cartList;
    }

}
