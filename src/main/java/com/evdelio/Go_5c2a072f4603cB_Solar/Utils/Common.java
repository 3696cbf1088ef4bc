/*
 * Converts JSON response text into the app's model objects, with one static converter per response
 * shape, and holds mutable static state shared across the app. Each converter parses the whole
 * string with org.json, walks an array or object under a fixed key (usually "data"), copies named
 * keys into a new model per element, and builds nested lists of image strings and variants in
 * inner loops. A missing key or a wrong type raises JSONException, and no converter catches it, so
 * one bad element fails the whole call. Several converters also write the static fields name,
 * value, discount1, qty, path, type, catnamesA and power while parsing, so after a call those
 * fields hold values from the last element read. Two font loaders and a JSON syntax check sit
 * beside the converters.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.CategoryData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.CategoryDatas;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Covertype;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.FavouriteModel;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.FeedbackModel;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.ImagecoverGet_set;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.InvoicesDatas;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Multipleinvoice;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.NewProduct;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.OrderData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Order_Tracking;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.PlaceOrderget_set;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.PopularData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.PopularProductData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Product;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.ProductDetails;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Product_LIST;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.RateReviewModel;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.RecentlyViewData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.SearchData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.SectionList;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.SectionModel;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.info;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.variant;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.variantdet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and there is no instance state, so callers use Common's members directly.
 * The static fields are read and written without any locking, and every caller shares them.
 */
public class Common {
    /**
     * Base prefix that ConvertCategoryJsonToArray and GetProductFromJObject put in front of folder
     * and product image paths. Every other converter here stores image strings exactly as the
     * server sends them.
     */
    public static String url1 = "https://www.storefront.example/";
    /**
     * name, value, discount1 and qty are overwritten for every variant parsed in this class,
     * because the variant constructors are called with assignment expressions or fed from these
     * fields. After a converter returns, they hold the last variant of the last product, or keep
     * earlier values if no variant was read.
     */
    public static String name = "";
    public static String value = "";
    /**
     * The invoice converters set type and path for each attachment, so after a call they hold the
     * last attachment's values.
     */
    public static String type = "";
    public static String discount1 = "";
    public static String qty = "";
    /**
     * The String fields with an empty initializer start as "", so reading one before any
     * assignment gives an empty string rather than null.
     */
    public static String status = "";
    /**
     * info_amnt is a boxed Integer that starts as null, so unboxing it into an int before
     * something assigns it throws NullPointerException.
     */
    public static Integer info_amnt = null;
    public static String info_price = "";
    public static String info_id = "";
    public static String info_qty = "";
    public static String info_image = "";

    public static String product_price = "";
    public static String product_name = "";
    public static String category_icon = "";
    /**
     * ConvertImageJsonToArray declares a local variable with this same name, so parsing covers
     * never changes this field. Only the invoice converters write it.
     */
    public static String path = "";
    /**
     * catnamesA is package-private. The three unfiltered category converters overwrite it with
     * each row's category_name, so after a call it holds the last row's name. The suffix-filtered
     * B to F converters never touch it.
     */
    static String catnamesA;
    /**
     * folder_name has no initializer, so unlike most of its neighbours it starts as null.
     */
    public static  String folder_name;
    /**
     * Package-private scratch that holds the message text currently being classified by the
     * invoice and feedback converters. After a call it holds the message of the last row read.
     */
    static String power;
    /**
     * The ad_ address fields start empty. The order converters put addresses into the models they
     * return, not into these fields.
     */
    public static String ad_addrss="";
    public static String ad_country="";
    public static String ad_state="";
    public static String ad_city="";
    public static String ad_pincode="";
    public static String ad_phone="";
    public static String ad_name="";
    public static String ad_nearby="";
    public static String ad_altrnate="";

    /**
     * Reads the "datas" array, not "data" as most converters here do. Each element is a folder
     * with an image, a name, a business id and a products array. The folder image gets the url1
     * prefix, so folder_img "img/a.png" is stored as url1 followed by "img/a.png".
     */
    public static ArrayList<CategoryData> ConvertCategoryJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("datas");
        ArrayList<CategoryData> Products = new ArrayList<CategoryData>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            CategoryData model = new CategoryData();
            model.setFolderImg(url1+jobjt.getString("folder_img"));
            model.setFolderName(jobjt.getString("folder_name"));
            model.setBusinessId(jobjt.getString("business_id"));
            // products is an array of arrays. It must be present on every folder, even when empty,
            // because getJSONArray throws JSONException on a missing key.
            JSONArray jarry2 = jobjt.getJSONArray("products");
           List<Product> ProductsArray = new ArrayList<Product>();
            for (int k = 0; k < jarry2.length(); k++) {
                JSONArray jsoarry = jarry2.getJSONArray(k);
                // Only the first object of each inner array is converted, and any further objects
                // in it are ignored. An empty inner array makes getJSONObject(0) throw
                // JSONException and fails the whole call.
                JSONObject jobjt1 = jsoarry.getJSONObject(0);
                ProductsArray.add(GetProductFromJObject(jobjt1));
            }
            // The products list is attached to the folder model before the folder is added, so the
            // result keeps the server's folder order and, within each folder, the server's product
            // order.
            model.setProducts(ProductsArray);
            Products.add(model);
        }
        return Products;
    }
    /**
     * Builds one Product from a product object and is used by ConvertCategoryJsonToArray. Each
     * image string gets the url1 prefix. Each variant object supplies name, product_price,
     * Final_Price and Quantity, in that order, to the variant constructor.
     */
    public static Product GetProductFromJObject(JSONObject jobj) throws JSONException {

        JSONArray imagesarr = jobj.getJSONArray("img");
        JSONArray variantsArray = jobj.getJSONArray("variant");

        List<String> images = new ArrayList<String>();
        List<variant> variants = new ArrayList<variant>();

        for (int i = 0; i < imagesarr.length(); i++) {
            // String concatenation takes each element's text form, so a numeric element such as 7
            // becomes url1 followed by "7" instead of failing.
            images.add(url1 + imagesarr.get(i));
        }

        for (int j = 0; j < variantsArray.length(); j++) {
            JSONObject varjobj = variantsArray.getJSONObject(j);
            // The arguments are assignment expressions. Each one stores the variant's string into
            // the static name, value, discount1 or qty, and the same string is then passed to the
            // constructor. This is how those static fields end up holding the last variant read.
            variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
            variants.add(varient);
        }
        // Thirteen String arguments come before the two lists, so a swapped key would still
        // compile. The order here must match the Product constructor's parameters exactly. The
        // literal "1" is passed in place of a JSON value.
        return new Product(jobj.getString("product_id"),
                jobj.getString("product_spec"),
                jobj.getString("product_name"),
                jobj.getString("product_price"),
                jobj.getString("product_desc"),
                jobj.getString("quantity"),
                jobj.getString("Final_Price"),
                jobj.getString("avalibility"),
                jobj.getString("status"),
                jobj.getString("Product_Favourite_Status"),
                jobj.getString("purchase_price"),
                jobj.getString("product_code"),
                jobj.getString("notes"),
                "1",
                images,
                variants);
    }
    /**
     * Maps each element of "data" to a CategoryDatas with no filtering. ConvertLayer3JsonToArrays
     * and ConvertCategoryJsonToArrays read the same six keys in the same way, so a change to the
     * category schema has to be repeated in all three and in the filtered B to F converters.
     */
    public static ArrayList<CategoryDatas> ConvertLayer2JsonToArrays(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<CategoryDatas> Categoryname = new ArrayList<CategoryDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            CategoryDatas model = new CategoryDatas();
            // catnamesA is written before the model is filled. If a later getString throws, the
            // field already holds this row's name.
            catnamesA = jobjt.getString("category_name");

            model.setImage_path(jobjt.getString("image_path"));
            model.setId(jobjt.getString("id"));
            model.setCategory_name(jobjt.getString("category_name"));
            model.setChild(jobjt.getString("child"));
            model.setParent_id(jobjt.getString("parent_id"));
            model.setNotes(jobjt.getString("notes"));
            Categoryname.add(model);

        }
        return Categoryname;
    }
    /**
     * Same mapping as ConvertLayer2JsonToArrays, so both return equal lists for the same input and
     * both update catnamesA.
     */
    public static ArrayList<CategoryDatas> ConvertLayer3JsonToArrays(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<CategoryDatas> Categorynamee = new ArrayList<CategoryDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            CategoryDatas model = new CategoryDatas();
            catnamesA = jobjt.getString("category_name");
            model.setImage_path(jobjt.getString("image_path"));
            model.setId(jobjt.getString("id"));
            model.setCategory_name(jobjt.getString("category_name"));
            model.setChild(jobjt.getString("child"));
            model.setParent_id(jobjt.getString("parent_id"));
            model.setNotes(jobjt.getString("notes"));
            Categorynamee.add(model);

        }
        return Categorynamee;
    }
    /**
     * Unfiltered category converter with the same keys and the same catnamesA side effect as the
     * two Layer converters above it.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArrays(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<CategoryDatas> Categoryname = new ArrayList<CategoryDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            CategoryDatas model = new CategoryDatas();
            catnamesA = jobjt.getString("category_name");

            model.setImage_path(jobjt.getString("image_path"));
            model.setId(jobjt.getString("id"));
            model.setCategory_name(jobjt.getString("category_name"));
            model.setChild(jobjt.getString("child"));
            model.setParent_id(jobjt.getString("parent_id"));
            model.setNotes(jobjt.getString("notes"));
            Categoryname.add(model);

        }
        return Categoryname;
    }
    /**
     * Keeps only categories whose category_name ends in the character "2". Only one character is
     * compared, so "Batteries 2" and "Batteries 12" are both kept and "Panels 3" is skipped.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysB(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<CategoryDatas> Categoryname = new ArrayList<CategoryDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            // A model is created for every row, but it is added only when the suffix matches, so
            // skipped rows leave nothing in the result.
            CategoryDatas model = new CategoryDatas();
            String myString = jobjt.getString("category_name");
            // An empty category_name makes substring(-1) throw StringIndexOutOfBoundsException.
            // That is an unchecked exception, not the declared JSONException.
            String abc = myString.substring(myString.length() - 1);//to get the last character.
            // Rows that fail the suffix test never have their other keys read, so a skipped row
            // may lack image_path or notes without causing an error.
            if (abc.equals("2")){
            model.setImage_path(jobjt.getString("image_path"));
            model.setId(jobjt.getString("id"));
            model.setCategory_name(jobjt.getString("category_name"));
            model.setChild(jobjt.getString("child"));
            model.setParent_id(jobjt.getString("parent_id"));
            model.setNotes(jobjt.getString("notes"));
            Categoryname.add(model);

            }

        }

        return Categoryname;
    }
    /**
     * Builds a Typeface from an asset file at the root of the assets folder. Each call reads the
     * asset again and returns a new Typeface object. The null initial value is always replaced by
     * the createFromAsset result before the return.
     */
    public static Typeface MyFont(AssetManager mgr) {
        Typeface tf = null;

            String fontPath = "BOOKOS.TTF";
            tf = Typeface.createFromAsset(mgr, fontPath);

        return tf;
    }
    /**
     * Same as MyFont, but loads a different asset file.
     */
    public static Typeface MyFont2(AssetManager mgr) {
        Typeface tf = null;

        String fontPath = "Roboto-Black.ttf";
        tf = Typeface.createFromAsset(mgr, fontPath);

        return tf;
    }
    /**
     * Same filter as ConvertCategoryJsonToArraysB, but for names ending in "3". For example,
     * "Panels 3" and "Panels 13" are kept and "Panels 2" is dropped.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysC(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<CategoryDatas> Categoryname = new ArrayList<CategoryDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            CategoryDatas model = new CategoryDatas();
            String myString = jobjt.getString("category_name");
            String abc = myString.substring(myString.length() - 1);//to get the last character.
            // An empty category_name throws StringIndexOutOfBoundsException one line earlier, the
            // same as in the B variant.
            if (abc.equals("3")){
                model.setImage_path(jobjt.getString("image_path"));
                model.setId(jobjt.getString("id"));
                model.setCategory_name(jobjt.getString("category_name"));
                model.setChild(jobjt.getString("child"));
                model.setParent_id(jobjt.getString("parent_id"));
                model.setNotes(jobjt.getString("notes"));
                Categoryname.add(model);

            }

        }

        return Categoryname;
    }
    /**
     * Keeps categories whose name ends in "4", such as "Cables 4" or "Cables 14". The rest of the
     * mapping matches the B variant.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysD(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<CategoryDatas> Categoryname = new ArrayList<CategoryDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            CategoryDatas model = new CategoryDatas();
            String myString = jobjt.getString("category_name");
            String abc = myString.substring(myString.length() - 1);//to get the last character.
            if (abc.equals("4")){
                model.setImage_path(jobjt.getString("image_path"));
                model.setId(jobjt.getString("id"));
                model.setCategory_name(jobjt.getString("category_name"));
                model.setChild(jobjt.getString("child"));
                model.setParent_id(jobjt.getString("parent_id"));
                model.setNotes(jobjt.getString("notes"));
                Categoryname.add(model);

            }

        }

        return Categoryname;
    }
    /**
     * Keeps categories whose name ends in "5". The body matches the other suffix filters apart
     * from the compared character.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysE(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<CategoryDatas> Categoryname = new ArrayList<CategoryDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            CategoryDatas model = new CategoryDatas();
            String myString = jobjt.getString("category_name");
            String abc = myString.substring(myString.length() - 1);//to get the last character.
            if (abc.equals("5")){
                model.setImage_path(jobjt.getString("image_path"));
                model.setId(jobjt.getString("id"));
                model.setCategory_name(jobjt.getString("category_name"));
                model.setChild(jobjt.getString("child"));
                model.setParent_id(jobjt.getString("parent_id"));
                model.setNotes(jobjt.getString("notes"));
                Categoryname.add(model);

            }

        }

        return Categoryname;
    }
    /**
     * Keeps categories whose name ends in "6". Together the B to F converters cover final
     * characters 2 to 6, so a name ending in "1", "7" or a letter appears in none of their
     * results.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysF(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<CategoryDatas> Categoryname = new ArrayList<CategoryDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            CategoryDatas model = new CategoryDatas();
            String myString = jobjt.getString("category_name");
            String abc = myString.substring(myString.length() - 1);//to get the last character.
            if (abc.equals("6")){
                model.setImage_path(jobjt.getString("image_path"));
                model.setId(jobjt.getString("id"));
                model.setCategory_name(jobjt.getString("category_name"));
                model.setChild(jobjt.getString("child"));
                model.setParent_id(jobjt.getString("parent_id"));
                model.setNotes(jobjt.getString("notes"));
                Categoryname.add(model);

            }

        }

        return Categoryname;
    }
    /**
     * Parses a single order-confirmation object rather than a list. It reads the top-level status,
     * Total_items and Order_ID, then maps the address object's fields one to one onto the order's
     * setters.
     */
    public static PlaceOrderget_set ConvertOrderJsonToArray(String json) throws JSONException {

            PlaceOrderget_set orders;
            JSONObject json_data = new JSONObject(json);
            List<info> infoArray = new ArrayList<info>();
            orders = new PlaceOrderget_set();
            // The three top-level keys are read before the address, so a response missing any of
            // them fails before address parsing starts.
            orders.setStatus(json_data.getString("status"));
            orders.setItem(json_data.getString("Total_items"));
            orders.setOrder_id(json_data.getString("Order_ID"));
            // getJSONObject throws when address is missing or is not an object, so an order
            // without an address cannot be converted at all.
            JSONObject addres = json_data.getJSONObject("address");
            orders.setAd_name(addres.getString("name"));
            orders.setAd_adrss(addres.getString("address"));
            orders.setAd_country(addres.getString("country"));
            orders.setAd_state(addres.getString("state"));
            orders.setAd_city(addres.getString("city"));
            orders.setAd_pincode(addres.getString("pincode"));
            orders.setAd_phone(addres.getString("phone"));
            orders.setAd_alter(addres.getString("alternate_phone_no"));
            orders.setAd_nearby(addres.getString("near_by"));
            // the item list is nested inside the address object
            JSONArray infoArray2 = addres.getJSONArray("info");

            // The items are read from the address object's info array in server order, and an
            // empty info array gives an order with an empty item list.
            for (int j = 0; j < infoArray2.length(); j++) {
                JSONObject addres2 = infoArray2.getJSONObject(j);
                // Each item becomes an info object through GetInfoFromJObject, so all six of its
                // keys must be present on every item.
                infoArray.add(GetInfoFromJObject(addres2));
            }
            orders.setInfos(infoArray);
            return orders;
    }
    /**
     * The arguments are passed in the order image, ID, Quantity, Price, variant_name,
     * Product_name. All six are Strings, so the info constructor's parameters must follow this
     * order or fields are silently swapped.
     */
    public static info GetInfoFromJObject(JSONObject jobj) throws JSONException {
        return new info(jobj.getString("image"),jobj.getString("ID"),jobj.getString("Quantity"),jobj.getString("Price"),jobj.getString("variant_name"),jobj.getString("Product_name"));
    }
    /**
     * Converts the order history. Each element of "data" has summary keys whose names contain
     * spaces, a capitalised "Address" object, a "Product LIST" array and an "Order_Tracking"
     * array.
     */
    public static ArrayList<OrderData> ConvertMyOrdersJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<OrderData> myOrders = new ArrayList<OrderData>();
        for (int i = 0; i < jarry.length(); i++)
        {
            JSONObject jobjt = jarry.getJSONObject(i);
            OrderData model = new OrderData();
            // Key names here contain spaces and must match exactly. "Order_ID" or "OrderID" would
            // throw JSONException.
            model.setOrder_ID(jobjt.getString("Order ID"));
            model.setTotal_Amount(jobjt.getString("Total Amount"));
            model.setPayment_Type(jobjt.getString("Payment Type"));
            model.setOrder_Date(jobjt.getString("Order Date"));
            model.setCurrent_status(jobjt.getString("current_status"));
            // Unlike ConvertOrderJsonToArray, the address object here is named "Address" with a
            // capital letter and has no info array inside it.
            JSONObject ads = jobjt.getJSONObject("Address");
            model.setAd_alter(ads.getString("alternate_phone_no"));
            model.setAd_pincode(ads.getString("pincode"));
            model.setAd_phone(ads.getString("phone"));
            model.setAd_adrss(ads.getString("address"));
            model.setAd_name(ads.getString("name"));
            model.setAd_state(ads.getString("state"));
            model.setAd_nearby(ads.getString("near_by"));
            model.setAd_city(ads.getString("city"));
            model.setAd_country(ads.getString("country"));
            // Both nested arrays must exist on every order, even when empty, because getJSONArray
            // throws on a missing key.
            JSONArray jarry2 = jobjt.getJSONArray("Product LIST");
            List<Product_LIST> ProductsArray = new ArrayList<Product_LIST>();
            for (int k = 0; k < jarry2.length(); k++) {
                JSONObject jsoarry = jarry2.getJSONObject(k);
                ProductsArray.add(GetMyOrderFromJObject(jsoarry));
            }
            // The tracking loop reuses the index name k from the product loop. The loops are
            // sequential and each k is scoped to its own loop.
            JSONArray jarry0 = jobjt.getJSONArray("Order_Tracking");
            List<Order_Tracking> ProductsArray2 = new ArrayList<Order_Tracking>();
            for (int k = 0; k < jarry0.length(); k++) {
                JSONObject jsoarry = jarry0.getJSONObject(k);
                ProductsArray2.add(GetOrderTrackingFromJObject(jsoarry));
            }
            // Both lists are attached before the model is added, so each returned order is
            // complete and keeps the server's ordering of products and tracking steps.
            model.setTrackings(ProductsArray2);
            model.setProducts(ProductsArray);
            myOrders.add(model);
        }
        return myOrders;
    }
    /**
     * Maps one purchased item from order history. Product_image entries are stored as their
     * String.valueOf text with no url1 prefix.
     */
    public static Product_LIST GetMyOrderFromJObject(JSONObject jobj) throws JSONException {

        JSONArray Product_image = jobj.getJSONArray("Product_image");
        List<String> images = new ArrayList<String>();

        for (int i = 0; i < Product_image.length(); i++) {
            // String.valueOf keeps a non-string element's text form, so a numeric entry becomes
            // its digits instead of throwing.
            images.add(String.valueOf(Product_image.get(i)));
        }
        return new  Product_LIST(jobj.getString("Product_id"),
                jobj.getString("Product_name"),
                jobj.getString("variant_name"),
                jobj.getString("Quantity"),
                jobj.getString("Price"),
                jobj.getString("Amount"),
                jobj.getString("Saler_status"),
                jobj.getString("Customer_status"),
                images);
    }
    /**
     * Builds a Product_LIST from a differently shaped item that uses "ID" and lowercase
     * "product_name". It supplies an empty image list and empty strings for the two status
     * positions.
     */
    public static Product_LIST GetMyOrderFromJObjectComplete(JSONObject jobj) throws JSONException {

        List<String> images = new ArrayList<String>();
        // Amount is read as a double, so String.valueOf gives a decimal form: 250 becomes "250.0"
        // and "99.5" stays "99.5". A non-numeric amount throws JSONException.
        String amount = String.valueOf(jobj.getDouble("Amount"));

        // The argument positions match GetMyOrderFromJObject: id, name, variant, quantity, price,
        // amount, two statuses, then images.
        return new  Product_LIST(jobj.getString("ID"),
                jobj.getString("product_name"),
                jobj.getString("variant_name"),
                jobj.getString("Quantity"),
                jobj.getString("Price"),
                amount,
                "",
                "",
                images);
    }
    /**
     * Maps one tracking step. The constructor receives status, time and notes as strings, in that
     * order.
     */
    public static Order_Tracking GetOrderTrackingFromJObject(JSONObject jobj) throws JSONException {

        return new Order_Tracking(jobj.getString("status"),
                jobj.getString("time"),
                jobj.getString("notes"));
    }
    /**
     * Maps favourite products from "data". Final_Price goes into the discount setter, and no
     * favourite flag, product code or cart quantity is read.
     */
    public static ArrayList<FavouriteModel> ConvertMyFavouriteJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<FavouriteModel> FavouriteProducts = new ArrayList<FavouriteModel>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            FavouriteModel model = new FavouriteModel();
            model.setProductId(jobjt.getString("product_id"));
            model.setAvalibility(jobjt.getString("avalibility"));
            // The product's Final_Price is stored through setDiscount, the same mapping the
            // search, popular and listing converters use.
            model.setDiscount(jobjt.getString("Final_Price"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProductDesc(jobjt.getString("product_desc"));
            model.setProductPrice(jobjt.getString("product_price"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setProductName(jobjt.getString("product_name"));
            // Both img and variant must be present, even when empty, or the whole favourites list
            // fails.
            JSONArray imagesarr = jobjt.getJSONArray("img");
            JSONArray variantsArray = jobjt.getJSONArray("variant");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            // Uses the same variant mapping and static-field side effect as GetProductFromJObject,
            // but the images collected above keep their raw text with no url1 prefix.
            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            FavouriteProducts.add(model);
        }
        return FavouriteProducts;
    }
    /**
     * Parses one product detail whose "data" is an object, not an array. Keys here are lowercase
     * (final_price, img_path, variant_details), and variants become variantdet objects that carry
     * their own image lists.
     */
    public static ProductDetails ConvertDetailJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        // getJSONObject throws if "data" is an array, so list-shaped responses cannot be passed
        // here.
        JSONObject jobjt = jobj.getJSONObject("data");

        List<SectionList> SectionLists;
        SectionLists = new ArrayList<SectionList>();
        ProductDetails model = new ProductDetails();
        model.setProductId(jobjt.getString("product_id"));
        model.setProduct_spec(jobjt.getString("product_spec"));
        model.setProductName(jobjt.getString("product_name"));
        model.setProductPrice(jobjt.getString("product_price"));
        model.setProductDesc(jobjt.getString("product_desc"));
        model.setQuantity(jobjt.getString("quantity"));
        // Lowercase final_price here, while list converters such as ConvertProductJsonToArray read
        // "Final_Price". JSON keys are case-sensitive.
        model.setDiscount(jobjt.getString("final_price"));
        model.setAvalibility(jobjt.getString("avalibility"));
        // getBoolean accepts a JSON boolean or the strings "true" and "false" in any letter case.
        // Any other value, such as 1, throws JSONException.
        model.setFavourite_status(jobjt.getBoolean("favourite_status"));
        JSONArray imagesarr = jobjt.getJSONArray("img_path");
        JSONArray variantsArray = jobjt.getJSONArray("variant_details");

        List<String> images = new ArrayList<String>();
        List<variantdet> variants = new ArrayList<variantdet>();

        for (int y = 0; y < imagesarr.length(); y++) {
            images.add(String.valueOf(imagesarr.get(y)));
        }

        for (int b = 0; b < variantsArray.length(); b++) {
            JSONObject varjobj = variantsArray.getJSONObject(b);
            // The four static fields are assigned first and then passed to the constructor, so
            // after the loop they hold the last variant's values.
            name = varjobj.getString("variant_name");
            // mrp is read with getString here, so a numeric 1499 is stored as "1499". The list
            // converters instead read mrp with getInt.
            value = varjobj.getString("mrp");
            discount1 = varjobj.getString("final_price");
            qty = varjobj.getString("quantity");
            // "images" is only read when the server sends it as an array
            List<String> variantImages = new ArrayList<String>();
            // get throws when the images key is absent. The key must exist on every variant, even
            // when its value is null or a string, and those values give an empty image list.
            if (varjobj.get("images") instanceof JSONArray) {
                JSONArray variantImagesArr = varjobj.getJSONArray("images");
                for (int k = 0; k < variantImagesArr.length(); k++) {
                    variantImages.add(String.valueOf(variantImagesArr.get(k)));
                }
            }
            // Each variantdet gets its own new image list, so variants never share a list.
            variantdet varient = new variantdet(name, value, discount1, qty, variantImages);
            variants.add(varient);
        }
        model.setImg_path(images);
        model.setVariant_details(variants);

        return model;
    }

    /**
     * Reads data.image, an array of cover entries, into one ImagecoverGet_set. Each entry's five
     * keys are required, and an empty array gives a model with an empty image list.
     */
    public static ImagecoverGet_set ConvertImageJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONObject jobjt = jobj.getJSONObject("data");
        ImagecoverGet_set model = new ImagecoverGet_set();
        JSONArray jarry = jobjt.getJSONArray("image");
        List<Covertype> ImageArray = new ArrayList<Covertype>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt1 = jarry.getJSONObject(i);

            // This local variable shadows the static field path, so cover parsing leaves
            // Common.path unchanged.
            String path= jobjt1.getString("path");
            String link = jobjt1.getString("link");
            String child = jobjt1.getString("child");
            String category_name = jobjt1.getString("category_name");
            String notes = jobjt1.getString("notes");
            // The Covertype constructor receives path, link, child, category_name, notes in that
            // order. All are Strings, so the constructor's parameter order must match.
            ImageArray.add(new Covertype(path,link,child,category_name,notes));
        }
        model.setImg(ImageArray);
        return model;
    }
    /**
     * Maps search results from "data". Final_Price goes to the discount setter, and
     * product_keywords is kept as its own field.
     */
    public static ArrayList<SearchData> ConvertSearchJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<SearchData> SearchProduct = new ArrayList<SearchData>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            SearchData model = new SearchData();
            model.setProduct_id(jobjt.getString("product_id"));
            model.setAvalibility(jobjt.getString("avalibility"));
            model.setDiscount(jobjt.getString("Final_Price"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProduct_desc(jobjt.getString("product_desc"));
            model.setProduct_price(jobjt.getString("product_price"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setProduct_keywords(jobjt.getString("product_keywords"));
            model.setProduct_name(jobjt.getString("product_name"));
            // The purchase price comes from the key "extra_1", not "purchase_price". The recently
            // viewed and Product2/3 converters read "purchase_price" instead.
            model.setPurchase_price(jobjt.getString("extra_1"));
            model.setProduct_code(jobjt.getString("product_code"));
            model.setProduct_Favourite_Status(jobjt.getString("Product_Favourite_Status"));
            JSONArray imagesarr = jobjt.getJSONArray("img");
            JSONArray variantsArray = jobjt.getJSONArray("variant");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            SearchProduct.add(model);
        }
        return SearchProduct;
    }
    /**
     * Maps popular products from "data", including the folder each one belongs to. Unlike the
     * search converter, it reads no keywords, purchase price, code or favourite status.
     */
    public static ArrayList<PopularData> ConvertPopularJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<PopularData> PopularProducts = new ArrayList<PopularData>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            PopularData model = new PopularData();
            model.setFolderName(jobjt.getString("folder_name"));
            // The popular feed's folder image key is "folder_image". ConvertRecentViewJsonToArray
            // reads "folder_img" for the same setter.
            model.setFolder_img(jobjt.getString("folder_image"));
            model.setProduct_id(jobjt.getString("product_id"));
            model.setAvalibility(jobjt.getString("avalibility"));
            model.setDiscount(jobjt.getString("Final_Price"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProduct_desc(jobjt.getString("product_desc"));
            model.setProduct_price(jobjt.getString("product_price"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setProduct_name(jobjt.getString("product_name"));
            JSONArray imagesarr = jobjt.getJSONArray("img");
            JSONArray variantsArray = jobjt.getJSONArray("variant");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            PopularProducts.add(model);
        }
        return PopularProducts;
    }

    /**
     * Same layout as ConvertPopularJsonToArray, but it also reads purchase_price, product_code and
     * Product_Favourite_Status.
     */
    public static ArrayList<RecentlyViewData> ConvertRecentViewJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<RecentlyViewData> PopularProducts = new ArrayList<RecentlyViewData>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            RecentlyViewData model = new RecentlyViewData();
            model.setFolderName(jobjt.getString("folder_name"));
            // The key here is "folder_img", not "folder_image" as in the popular converters, so
            // sending the other name throws JSONException.
            model.setFolder_img(jobjt.getString("folder_img"));
            model.setProduct_id(jobjt.getString("product_id"));
            model.setAvalibility(jobjt.getString("avalibility"));
            model.setDiscount(jobjt.getString("Final_Price"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProduct_desc(jobjt.getString("product_desc"));
            model.setProduct_price(jobjt.getString("product_price"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setProduct_name(jobjt.getString("product_name"));
            model.setPurchase_price(jobjt.getString("purchase_price"));
            model.setProduct_code(jobjt.getString("product_code"));
            model.setProduct_Favourite_Status(jobjt.getString("Product_Favourite_Status"));
            JSONArray imagesarr = jobjt.getJSONArray("img");
            JSONArray variantsArray = jobjt.getJSONArray("variant");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            PopularProducts.add(model);
        }
        return PopularProducts;
    }

    /**
     * Uses the same keys as ConvertPopularJsonToArray, including "folder_image", but returns
     * PopularProductData models.
     */
    public static ArrayList<PopularProductData> ConvertPopularProductJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<PopularProductData> PopularProducts = new ArrayList<PopularProductData>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            PopularProductData model = new PopularProductData();
            model.setFolderName(jobjt.getString("folder_name"));
            // The folder image key matches ConvertPopularJsonToArray, so both converters accept
            // the same response shape.
            model.setFolder_img(jobjt.getString("folder_image"));
            model.setProduct_id(jobjt.getString("product_id"));
            model.setAvalibility(jobjt.getString("avalibility"));
            model.setDiscount(jobjt.getString("Final_Price"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProduct_desc(jobjt.getString("product_desc"));
            model.setProduct_price(jobjt.getString("product_price"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setProduct_name(jobjt.getString("product_name"));
            JSONArray imagesarr = jobjt.getJSONArray("img");
            JSONArray variantsArray = jobjt.getJSONArray("variant");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            PopularProducts.add(model);
        }
        return PopularProducts;
    }
    /**
     * Product listing converter for "data" arrays. It reads price from mrp, status from
     * product_keywords and purchase price from extra_1, and every product starts with cart
     * quantity "1".
     */
    public static ArrayList<Product> ConvertProductJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<Product> Products = new ArrayList<Product>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            Product model = new Product();
            model.setProductId(jobjt.getString("product_id"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProductName(jobjt.getString("product_name"));
            // The product price comes from "mrp", while GetProductFromJObject and
            // ConvertNewProductJsonToArray read "product_price".
            model.setProductPrice(jobjt.getString("mrp"));
            model.setProductDesc(jobjt.getString("product_desc"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setDiscount(jobjt.getString("Final_Price"));
            model.setAvalibility(jobjt.getString("avalibility"));
            // The status setter receives the product_keywords text, so a keyword string such as
            // "solar,panel" is what getStatus returns afterward.
            model.setStatus(jobjt.getString("product_keywords"));
            model.setPurchase_price(jobjt.getString("extra_1"));
            model.setProduct_code(jobjt.getString("product_code"));
            model.setNotes(jobjt.getString("notes"));
            // The cart quantity is fixed at "1" for every parsed product and is never read from
            // the response.
            model.setCartQty("1");
            model.setProduct_Favourite_Status(jobjt.getString("Product_Favourite_Status"));
            JSONArray imagesarr = jobjt.getJSONArray("img");
            JSONArray variantsArray = jobjt.getJSONArray("variant");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            Products.add(model);
        }
        return Products;
    }
    /**
     * Reads data.product_list, which uses lowercase keys: final_price, favourite_status, img_path
     * and variant_details. Status comes from extra_2 and purchase price from extra_1.
     */
    public static ArrayList<Product> ConvertNewProductJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONObject jobjt_main = jobj.getJSONObject("data");
        // "data" must be an object containing product_list. A bare array under "data" throws
        // JSONException.
        JSONArray jarry = jobjt_main.getJSONArray("product_list");
        ArrayList<Product> Products = new ArrayList<Product>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            Product model = new Product();
            model.setProductId(jobjt.getString("product_id"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProductName(jobjt.getString("product_name"));
            model.setProductPrice(jobjt.getString("product_price"));
            model.setProductDesc(jobjt.getString("product_desc"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setDiscount(jobjt.getString("final_price"));
            model.setAvalibility(jobjt.getString("avalibility"));
            // Status comes from extra_2 here, not from product_keywords as in
            // ConvertProductJsonToArray.
            model.setStatus(jobjt.getString("extra_2"));
            model.setPurchase_price(jobjt.getString("extra_1"));
            model.setProduct_code(jobjt.getString("product_code"));
            model.setNotes(jobjt.getString("notes"));
            model.setCartQty("1");
            model.setProduct_Favourite_Status(jobjt.getString("favourite_status"));
            JSONArray imagesarr = jobjt.getJSONArray("img_path");
            JSONArray variantsArray = jobjt.getJSONArray("variant_details");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                // mrp is read with getInt and then turned back into text. A numeric 1499 gives
                // "1499", a fractional 1499.5 is truncated to "1499", a numeric string such as
                // "1499" is also accepted, and any other text throws JSONException. Variant images
                // are not read here, unlike in ConvertNewProduct2JsonToArray.
                variant varient = new variant(name =varjobj.getString("variant_name"),value = String.valueOf(varjobj.getInt("mrp")),discount1 = varjobj.getString("final_price"),qty = varjobj.getString("quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            Products.add(model);
        }
        return Products;
    }
    /**
     * Reads data.description, which holds product objects, into SectionList models. The key
     * choices match ConvertProductJsonToArray except that status comes from extra_2.
     */
    public static ArrayList<SectionList> ConvertSectnJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONObject jobjt_main = jobj.getJSONObject("data");
        // The product list sits under the key "description" inside the "data" object, not under a
        // top-level array.
        JSONArray jarry = jobjt_main.getJSONArray("description");
        ArrayList<SectionList> SectnrProduct = new ArrayList<SectionList>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            SectionList model = new SectionList();
            model.setProductId(jobjt.getString("product_id"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProductName(jobjt.getString("product_name"));
            model.setProductPrice(jobjt.getString("mrp"));
            model.setProductDesc(jobjt.getString("product_desc"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setDiscount(jobjt.getString("Final_Price"));
            model.setAvalibility(jobjt.getString("avalibility"));
            model.setStatus(jobjt.getString("extra_2"));
            model.setPurchase_price(jobjt.getString("extra_1"));
            model.setProduct_code(jobjt.getString("product_code"));
            model.setNotes(jobjt.getString("notes"));
            model.setCartQty("1");
            model.setProduct_Favourite_Status(jobjt.getString("Product_Favourite_Status"));
            JSONArray imagesarr = jobjt.getJSONArray("img");
            JSONArray variantsArray = jobjt.getJSONArray("variant");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            SectnrProduct.add(model);
        }
        return SectnrProduct;
    }
    /**
     * Like ConvertProductJsonToArray, except purchase price comes from purchase_price and neither
     * notes nor cart quantity is set. ConvertProduct3JsonToArray repeats this mapping exactly.
     */
    public static ArrayList<Product> ConvertProduct2JsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<Product> Products = new ArrayList<Product>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            Product model = new Product();
            model.setProductId(jobjt.getString("product_id"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProductName(jobjt.getString("product_name"));
            model.setProductPrice(jobjt.getString("mrp"));
            model.setProductDesc(jobjt.getString("product_desc"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setDiscount(jobjt.getString("Final_Price"));
            model.setAvalibility(jobjt.getString("avalibility"));
            model.setStatus(jobjt.getString("product_keywords"));
            // The key here is "purchase_price", not "extra_1" as in ConvertProductJsonToArray, so
            // the two converters cannot take each other's responses.
            model.setPurchase_price(jobjt.getString("purchase_price"));
            model.setProduct_code(jobjt.getString("product_code"));
            model.setProduct_Favourite_Status(jobjt.getString("Product_Favourite_Status"));
            JSONArray imagesarr = jobjt.getJSONArray("img");
            JSONArray variantsArray = jobjt.getJSONArray("variant");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            Products.add(model);
        }
        return Products;
    }
    /**
     * Same mapping as ConvertProduct2JsonToArray, so both return equal lists for the same input.
     */
    public static ArrayList<Product> ConvertProduct3JsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);

        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<Product> Products = new ArrayList<Product>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            Product model = new Product();
            model.setProductId(jobjt.getString("product_id"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProductName(jobjt.getString("product_name"));
            model.setProductPrice(jobjt.getString("mrp"));
            model.setProductDesc(jobjt.getString("product_desc"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setDiscount(jobjt.getString("Final_Price"));
            model.setAvalibility(jobjt.getString("avalibility"));
            model.setStatus(jobjt.getString("product_keywords"));
            model.setPurchase_price(jobjt.getString("purchase_price"));
            model.setProduct_code(jobjt.getString("product_code"));
            model.setProduct_Favourite_Status(jobjt.getString("Product_Favourite_Status"));
            JSONArray imagesarr = jobjt.getJSONArray("img");
            JSONArray variantsArray = jobjt.getJSONArray("variant");

            List<String> images = new ArrayList<String>();
            List<variant> variants = new ArrayList<variant>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                variant varient = new variant(name =varjobj.getString("name"),value = varjobj.getString("product_price"),discount1 = varjobj.getString("Final_Price"),qty = varjobj.getString("Quantity"));
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            Products.add(model);
        }
        return Products;
    }

    /**
     * Keeps rows whose Message does not end in a period, including empty messages.
     * ConvertPowershoppingJsonToArray keeps exactly the other rows, so the two results together
     * cover every row once. For example, "Invoice 42" and "" come here, while "Order shipped."
     * goes to the other converter.
     */
    public static ArrayList<InvoicesDatas> ConvertInvoiceJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<InvoicesDatas> InvoiceProducts = new ArrayList<InvoicesDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            InvoicesDatas model = new InvoicesDatas();
            // power holds the raw message while it is classified, and after the loop it holds the
            // last row's message.
            power=jobjt.getString("Message");
            // The empty check comes first, and && short-circuits, so substring(-1) is never
            // reached for an empty message.
            if(!power.equals("") && !power.substring(power.length() - 1).equals(".")) {
                model.setMessage(jobjt.getString("Message"));
                model.setDate(jobjt.getString("Date"));
                JSONArray imagesarr = jobjt.getJSONArray("Attach_files");
                List<Multipleinvoice> images = new ArrayList<Multipleinvoice>();
                for (int y = 0; y < imagesarr.length(); y++) {
                    JSONObject varjobj = imagesarr.getJSONObject(y);
                    // Each attachment also writes the static path and type fields through the
                    // assignment arguments, so those fields end up holding the last attachment
                    // read.
                    Multipleinvoice varient = new Multipleinvoice(path = varjobj.getString("path"), type = varjobj.getString("type"));
                    images.add(varient);
                }

                model.setAttach_files(images);
                InvoiceProducts.add(model);
            }
            else if(power.equals("")){
                model.setMessage(jobjt.getString("Message"));
                model.setDate(jobjt.getString("Date"));
                JSONArray imagesarr = jobjt.getJSONArray("Attach_files");
                List<Multipleinvoice> images = new ArrayList<Multipleinvoice>();
                for (int y = 0; y < imagesarr.length(); y++) {
                    JSONObject varjobj = imagesarr.getJSONObject(y);
                    Multipleinvoice varient = new Multipleinvoice(path = varjobj.getString("path"), type = varjobj.getString("type"));
                    images.add(varient);
                }

                model.setAttach_files(images);
                InvoiceProducts.add(model);
            }
        }
        return InvoiceProducts;
    }
    /**
     * Keeps only rows whose non-empty Message ends in ".". Rows that are empty or end in any other
     * character are left to ConvertInvoiceJsonToArray.
     */
    public static ArrayList<InvoicesDatas> ConvertPowershoppingJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<InvoicesDatas> InvoiceProducts = new ArrayList<InvoicesDatas>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            InvoicesDatas model = new InvoicesDatas();
            power=jobjt.getString("Message");
            // && short-circuits, so an empty message is skipped without calling substring. For
            // example, "Paid." passes and "Paid" fails.
            if(!power.equals("") && power.substring(power.length() - 1).equals(".")) {
                model.setMessage(jobjt.getString("Message"));
                model.setDate(jobjt.getString("Date"));
                JSONArray imagesarr = jobjt.getJSONArray("Attach_files");
                List<Multipleinvoice> images = new ArrayList<Multipleinvoice>();
                for (int y = 0; y < imagesarr.length(); y++) {
                    JSONObject varjobj = imagesarr.getJSONObject(y);
                    Multipleinvoice varient = new Multipleinvoice(path = varjobj.getString("path"), type = varjobj.getString("type"));
                    images.add(varient);
                }

                model.setAttach_files(images);
                InvoiceProducts.add(model);
            }
        }
        return InvoiceProducts;
    }
    /**
     * Drops feedback rows whose message ends in the character "2". For example, "Good service" is
     * kept, while "Rated 2" and "Order 12" are dropped. The key here is lowercase "message".
     */
    public static ArrayList<FeedbackModel> ConvertFeedbackJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<FeedbackModel> FeedProducts = new ArrayList<FeedbackModel>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            FeedbackModel model = new FeedbackModel();
           power=jobjt.getString("message");
            // There is no empty check here, so an empty message makes substring(-1) throw
            // StringIndexOutOfBoundsException. That unchecked exception propagates instead of a
            // JSONException.
            if(!power.substring(power.length() - 1).equals("2")) {
                model.setMessage(jobjt.getString("message"));
                model.setDate_time(jobjt.getString("date_time"));
                model.setImage(jobjt.getString("image_path"));
                FeedProducts.add(model);
            }
        }
        return FeedProducts;
    }
    /**
     * Reads data.list into review models. Every field, including rate, is kept as a string, so a
     * numeric rate of 4 is stored as "4".
     */
    public static ArrayList<RateReviewModel> ConvertReviewJsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONObject jobj2 = jobj.getJSONObject("data");
        // "data" must be an object holding a "list" array. An empty list gives an empty result.
        JSONArray jarry = jobj2.getJSONArray("list");
        ArrayList<RateReviewModel> FeedProducts = new ArrayList<RateReviewModel>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            RateReviewModel model = new RateReviewModel();
            model.setUser_id(jobjt.getString("user_id"));
            model.setName(jobjt.getString("name"));
            model.setImg_path(jobjt.getString("img_path"));
            // getString accepts a numeric rate and gives its text, so both 4 and "4" work.
            model.setRate(jobjt.getString("rate"));
            model.setReview(jobjt.getString("review"));
            model.setDate_time(jobjt.getString("date_time"));
            FeedProducts.add(model);
        }
        return FeedProducts;
    }
    /**
     * Returns only sections whose status is exactly "active". The comparison is case-sensitive, so
     * "Active" is dropped.
     */
    public static ArrayList<SectionModel> ConvertSectionJsonToArrays(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONArray jarry = jobj.getJSONArray("data");
        ArrayList<SectionModel> Sectionname = new ArrayList<SectionModel>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            // status is read before anything else, so an inactive row missing other keys is
            // skipped without error, while an active row must have all eight keys.
            String sta = jobjt.getString("status");
            // sta is non-null once getString returns, so equals is always safe to call here.
            if(sta.equals("active")){
            SectionModel model = new SectionModel();
            model.setImage_path(jobjt.getString("image_path"));
            model.setId(jobjt.getString("id"));
            model.setDate_time(jobjt.getString("date_time"));
            model.setDescription(jobjt.getString("description"));
            model.setSection_id(jobjt.getString("section_id"));
            model.setType(jobjt.getString("type"));
            model.setSection_name(jobjt.getString("section_name"));
            model.setStatus(jobjt.getString("status"));
            Sectionname.add(model);
        }
        }
        return Sectionname;
    }
    /**
     * Same product mapping as ConvertNewProductJsonToArray, but variants become variantdet objects
     * with their own image lists and the models are NewProduct.
     */
    public static ArrayList<NewProduct> ConvertNewProduct2JsonToArray(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        JSONObject jobjt_main = jobj.getJSONObject("data");
        JSONArray jarry = jobjt_main.getJSONArray("product_list");
        ArrayList<NewProduct> Products = new ArrayList<NewProduct>();
        for (int i = 0; i < jarry.length(); i++) {
            JSONObject jobjt = jarry.getJSONObject(i);
            NewProduct model = new NewProduct();
            model.setProductId(jobjt.getString("product_id"));
            model.setProduct_spec(jobjt.getString("product_spec"));
            model.setProductName(jobjt.getString("product_name"));
            model.setProductPrice(jobjt.getString("product_price"));
            model.setProductDesc(jobjt.getString("product_desc"));
            model.setQuantity(jobjt.getString("quantity"));
            model.setDiscount(jobjt.getString("final_price"));
            model.setAvalibility(jobjt.getString("avalibility"));
            model.setStatus(jobjt.getString("extra_2"));
            model.setPurchase_price(jobjt.getString("extra_1"));
            model.setProduct_code(jobjt.getString("product_code"));
            model.setNotes(jobjt.getString("notes"));
            model.setCartQty("1");
            model.setProduct_Favourite_Status(jobjt.getString("favourite_status"));
            JSONArray imagesarr = jobjt.getJSONArray("img_path");
            JSONArray variantsArray = jobjt.getJSONArray("variant_details");

            List<String> images = new ArrayList<String>();
            List<variantdet> variants = new ArrayList<variantdet>();

            for (int y = 0; y < imagesarr.length(); y++) {
                images.add(String.valueOf(imagesarr.get(y)));
            }

            for (int b = 0; b < variantsArray.length(); b++) {
                JSONObject varjobj = variantsArray.getJSONObject(b);
                name = varjobj.getString("variant_name");
                // mrp goes through getInt, so 1499.5 becomes "1499" and a numeric string is
                // accepted. ConvertDetailJsonToArray reads the same key with getString and keeps
                // fractions.
                value = String.valueOf(varjobj.getInt("mrp"));
                discount1 = varjobj.getString("final_price");
                qty = varjobj.getString("quantity");
                // "images" is only read when the server sends it as an array
                List<String> variantImages = new ArrayList<String>();
                // As in ConvertDetailJsonToArray, the images key must exist on every variant,
                // because get throws when it is absent.
                if (varjobj.get("images") instanceof JSONArray) {
                    JSONArray variantImagesArr = varjobj.getJSONArray("images");
                    for (int k = 0; k < variantImagesArr.length(); k++) {
                        variantImages.add(String.valueOf(variantImagesArr.get(k)));
                    }
                }
                variantdet varient = new variantdet(name, value, discount1, qty, variantImages);
                variants.add(varient);
            }
            model.setImg(images);
            model.setVariant(variants);
            Products.add(model);
        }
        return Products;
    }
    /**
     * Returns true when the text parses as a JSON object or, failing that, as a JSON array. Any
     * other text returns false. A bare JSON value such as a number or a quoted string counts as
     * not valid here.
     */
    public static boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // the text may be a valid JSONArray instead
            try {
                // This is reached only after object parsing has failed, and the first exception is
                // discarded.
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        // Reached when either parse succeeds. The parsed objects are discarded, so callers that
        // need the data must parse the text again.
        return true;
    }

}
