package com.evdelio.Go_5c2a072f4603cB_Solar.Utils;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Cleaninggetset;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.plangetset;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fixed data of the app: where product images lie under the image server, and the solar sizes
 * with the price of each cleaning plan. Plan names are those of the planlist array; the per
 * cleaning plan has no list price, only its offer price.
 */
public class Constants {
    public static final String imgpath_original = "images/products/";

    public static final ArrayList<Cleaninggetset> KWListarray = new ArrayList<>(Arrays.asList(
            size("1 KW", "499", "1800", "1600", "3400", "3000", "6400", "5600", "12000", "10500", "17000", "15000"),
            size("2 KW", "799", "2800", "2500", "5400", "4800", "10000", "8800", "19000", "16500", "27000", "24000"),
            size("3 KW", "999", "3600", "3200", "7000", "6200", "13000", "11500", "25000", "22000", "36000", "32000"),
            size("5 KW", "1499", "5400", "4800", "10500", "9300", "20000", "17500", "38000", "33500", "55000", "48500"),
            size("10 KW", "2499", "9000", "8000", "17500", "15500", "33000", "29000", "63000", "55500", "91000", "80500")));

    private static Cleaninggetset size(String kw, String perCleaning, String... pricesAndOffers) {
        String[] p = pricesAndOffers;
        return new Cleaninggetset(kw,
                new plangetset("per cleaning", "0", perCleaning),
                new plangetset("quarterly", p[0], p[1]),
                new plangetset("half yearly", p[2], p[3]),
                new plangetset("yearly", p[4], p[5]),
                new plangetset("two years", p[6], p[7]),
                new plangetset("three years", p[8], p[9]));
    }
}
