/*
 * Reads and writes address records through the app's shared SQLite database, which the Context
 * constructor opens as writable and keeps in db for every later call. The DBOperation methods cast
 * the given Object to Addressget_set, take the table from its TableName(), build the columns with
 * getContentvalues and match rows by the record's id. getUser rebuilds the full address list from
 * the Details2 table, while getSinlgeEntry and isExist only test whether a matching row exists in
 * the Details table.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evdelio.Go_5c2a072f4603cB_Solar.Db.DatabaseHelper;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Addressget_set;

import java.util.ArrayList;

public class Address_impl  implements DBOperation {

    @Override
    public int update(Object object) {
        // The result is the count of rows changed, so 0 means no row had this id.
        Addressget_set addressget_set =(Addressget_set) object;
        // Delegates to updateall with the record's id as the only bound value, so id 4 binds "4"
        // to the id = ? clause.
        return updateall(object,"id = ?",
                new String[]{String.valueOf(addressget_set .getId())});
    }

    /**
     * Used by update: writes every column from getContentvalues into the rows that match clause,
     * binds s to its ? marks, and returns how many rows changed.
     */
    private int updateall(Object object, String clause, String[] s) {
        Addressget_set addressget_set =(Addressget_set) object;
        return db.update(addressget_set.TableName(),getContentvalues(object),clause,s);
    }
    /**
     * Null until the Context constructor opens the database; every query and write here goes
     * through it.
     */
    SQLiteDatabase db;

    /**
     * Leaves db unset, so an instance built this way can't run any of the database methods.
     */
    public Address_impl() {
    }

    public Address_impl(Context context) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        // If opening fails, the exception is only printed and db stays null.
        try {
            db = databaseHelper.getWritableDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * True when Details holds at least one row whose EMAIL and PASSWORD both equal the arguments,
     * which are bound as ? parameters.
     */
    public boolean getSinlgeEntry(String email, String password) {
        Cursor cursor = null;
        boolean flag=false;
        String query = "SELECT EMAIL,PASSWORD FROM Details WHERE EMAIL = ? AND PASSWORD = ?";
        cursor = db.rawQuery(query, new String[]{String.valueOf(email), String.valueOf(password)});
        if (cursor.getCount() > 0) {
            flag = true;
        }
        return flag;
    }

    @Override
    public long insert(Object object) {
        Addressget_set  addressget_set =(Addressget_set) object;
        // Returns the new row's id, or -1 if SQLite rejects the insert.
        return db.insert(addressget_set.TableName(),null,getContentvalues(object));
    }


    @Override
    public int delete(Object object) {
        Addressget_set addressget_set = (Addressget_set) object;
        // Returns the number of rows removed, which is 0 when no row has the record's id.
        return db.delete(addressget_set.TableName(), "id = ?",
                new String[]{String.valueOf(addressget_set.getId())});
    }

    @Override
    public ContentValues getContentvalues(Object object) {
        Addressget_set  addressget_set = (Addressget_set) object;
        // id is not among these columns, so update never rewrites a row's id and insert leaves it
        // to the table.
        ContentValues contentValues = new ContentValues();
        contentValues.put("Name", addressget_set.getName());
        contentValues.put("Address", addressget_set.getAddress());
        contentValues.put("Number", addressget_set.getNumber());
        contentValues.put("Country", addressget_set.getCountry());
        contentValues.put("State", addressget_set.getState());
        contentValues.put("City", addressget_set.getCity());
        contentValues.put("Nearby", addressget_set.getNearby());
        contentValues.put("Zipcode", addressget_set.getZipcode());
        contentValues.put("Alternate", addressget_set.getAlternate());
        contentValues.put("AddId", addressget_set.getAddId());
        return contentValues;
    }

    /**
     * Looks in Details, not Details2, for a row with this product_name.
     */
    public boolean isExist(String productName){
        Cursor cursor = db.rawQuery("SELECT product_name FROM Details WHERE product_name = ?", new String[]{String.valueOf(productName)});
        boolean isFlag = cursor.getCount()>0;
        cursor.close();
        return isFlag;
    }

    public void delete_record(int id) {
        // The id is written into the clause as text, so id 7 becomes id='7'; the count of deleted
        // rows is not returned.
        db.delete("Details2","id='"+id+"'",null);

    }

    public ArrayList<Addressget_set> getUser() {
        ArrayList<Addressget_set> addressList = new ArrayList<>();
        // A single element that holds every column name joined by commas; the query places it
        // as-is into the select list.
        String columns[] = {"id,Name,Address,Number,Country,State,City,Nearby,Zipcode,Alternate,AddId"};
        try {
            // Reads every row of Details2 in stored order, with no filter or sort.
            Cursor cursor = db.query("Details2", columns, null, null, null,
                    null, null);
            // An empty table skips the loop and returns an empty list.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Addressget_set addressget_set  = new Addressget_set();
                    addressget_set.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    addressget_set.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    addressget_set.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                    addressget_set.setNumber(cursor.getString(cursor.getColumnIndex("Number")));
                    addressget_set.setCountry(cursor.getString(cursor.getColumnIndex("Country")));
                    addressget_set.setState(cursor.getString(cursor.getColumnIndex("State")));
                    addressget_set.setCity(cursor.getString(cursor.getColumnIndex("City")));
                    addressget_set.setNearby(cursor.getString(cursor.getColumnIndex("Nearby")));
                    addressget_set.setZipcode(cursor.getString(cursor.getColumnIndex("Zipcode")));
                    addressget_set.setAlternate(cursor.getString(cursor.getColumnIndex("Alternate")));
                    addressget_set.setAddId(cursor.getString(cursor.getColumnIndex("AddId")));
                    Log.e("ke5",""+cursor.getString(cursor.getColumnIndex("Name")));
                    addressList.add(addressget_set);


                } while (cursor.moveToNext());

                cursor.close();

            }
        } catch (Exception e) {
            // Any failure is printed, and the rows read so far are returned.
            e.printStackTrace();
        }
        return addressList;
    }

}
