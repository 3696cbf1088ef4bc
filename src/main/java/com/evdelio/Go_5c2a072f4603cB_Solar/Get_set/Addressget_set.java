/*
 * Carries the same ten address strings as AddressModel plus an int id, which matches one full
 * Details2 row including its autoincrement key. TableName hard-codes that table's name, so code
 * holding an instance can tell which table it belongs to without importing DatabaseHelper.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

public class Addressget_set {

    /**
     * Mirrors the table's integer primary key. It stays 0 when the empty constructor is used, a
     * value SQLite autoincrement never hands out because it starts at 1.
     */
    int id;
    String Name, Address, Number, Country, State, City, Nearby, Zipcode, Alternate,AddId;

    /**
     * The parameter order follows the Details2 column order, with id first and addId last.
     */
    public Addressget_set(int id, String name, String address, String number, String country, String state, String city, String nearby, String zipcode, String alternate, String addId) {
        this.id = id;
        Name = name;
        Address = address;
        Number = number;
        Country = country;
        State = state;
        City = city;
        Nearby = nearby;
        Zipcode = zipcode;
        Alternate = alternate;
        AddId = addId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getNearby() {
        return Nearby;
    }

    public void setNearby(String nearby) {
        Nearby = nearby;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public String getAlternate() {
        return Alternate;
    }

    public void setAlternate(String alternate) {
        Alternate = alternate;
    }

    public String getAddId() {
        return AddId;
    }

    public void setAddId(String addId) {
        AddId = addId;
    }

    /**
     * Returns the literal "Details2", equal to DatabaseHelper.TABLE_NAME1. If the table is renamed
     * there, this string has to change too, or the two will point at different tables.
     */
    public String TableName() {
        return "Details2";

    }

    /**
     * Leaves id at 0 and every string null.
     */
    public Addressget_set() {
    }
}
