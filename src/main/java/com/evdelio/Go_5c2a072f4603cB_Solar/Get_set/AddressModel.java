/*
 * Holds one address as ten strings. It is filled all at once through the full constructor or field
 * by field through the empty constructor and setters. The fields mirror the Details2 columns from
 * DatabaseHelper apart from the integer row id, which this class does not carry.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

public class AddressModel {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly, bypassing the getters. Any of them may be null when the object comes from the
     * empty constructor.
     */
    String Name,Address,Number,Country,State,City,Nearby,Zipcode,Alternate,AddId;

    /**
     * Arguments are taken in field declaration order: name, address, number, country, state, city,
     * nearby, zipcode, alternate, addId. All ten are Strings, so passing two of them in swapped
     * positions still compiles.
     */
    public AddressModel(String name, String address, String number, String country, String state, String city, String nearby, String zipcode, String alternate, String addId) {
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

    /**
     * Leaves every field null until the matching setter is called.
     */
    public AddressModel() {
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
}
