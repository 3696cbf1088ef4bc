/*
 * Keeps the app's per-user and per-order values in one private Android preference file named
 * "business" and offers a few process-wide helpers besides. Each Get/Set pair opens that file
 * afresh, reads or writes one key, and commits at once, so the values outlive the process and are
 * shared by every caller of this Application object. A few keys hold ints: some are reached
 * through String methods that parse and format, others through int methods. cleardataandlogout
 * wipes the whole file. The remaining methods check connectivity, set up process-wide HTTPS
 * defaults, and post a message body to a URL and return the reply.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Impl;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.evdelio.Go_5c2a072f4603cB_Solar.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Every accessor calls getSharedPreferences("business", MODE_PRIVATE) before use, so the
 * SharedPreferences fields carry no state of their own. Each field is just overwritten with a
 * handle to the same file. A field's name does not fix its key: Id, for example, backs user_id,
 * mobile, kilovoltpos, planpos and all the select* keys.
 */
public class GlobalClass extends Application {

	/**
	 * Static, so it is shared by all code in the process and starts again at 1 whenever the
	 * process is recreated; it is not touched anywhere in this class.
	 */
	public static int flag = 1;

	/**
	 * Each of these fields is set inside its own getter or setter just before use. Reading one
	 * directly before any accessor has run yields null.
	 */
	SharedPreferences app_disc_total_amount;
	SharedPreferences KeywordStatus;
	SharedPreferences Version;
	SharedPreferences discount_percentage;
	SharedPreferences coupon_code;
	SharedPreferences app_total_amount;
	SharedPreferences WalletAmount;
	SharedPreferences WalletStatus;
	SharedPreferences wallet_limit;
	SharedPreferences UpdateType;
	SharedPreferences Dates;
	SharedPreferences Dates2,Dates3;
	SharedPreferences is_installed, is_installed2;
	SharedPreferences Id;
	SharedPreferences webpath;
	SharedPreferences imgpath;
	SharedPreferences server_imgpath;
	SharedPreferences freedelivery;
	SharedPreferences shiping;
	SharedPreferences qtystatus;
	SharedPreferences imagetype;
	SharedPreferences app_userName;
	SharedPreferences path;
	SharedPreferences easytext;
	SharedPreferences easyimage;
	SharedPreferences primary_num;
	SharedPreferences email;

	SharedPreferences alter_num;
	SharedPreferences genders;
	SharedPreferences image_path;
	SharedPreferences city;
	SharedPreferences birthdate;
	SharedPreferences Working,email_verified;

	SharedPreferences Ad_Pincode;

	SharedPreferences Ad_Address;
	SharedPreferences Ad_Name;

	SharedPreferences FCover;

	SharedPreferences token_id;
	SharedPreferences logo;

	SharedPreferences Corporate_product;

	SharedPreferences ListviewStatus;


	SharedPreferences EmergencyNotes;

	SharedPreferences Listviewproduct_id;

	SharedPreferences ListviewUpdate;

	SharedPreferences app_addressId;

	/**
	 * getString returns the default "" when the key was never written or has been cleared.
	 * String.valueOf hands a non-null String back unchanged, so the wrapper does not alter the
	 * value.
	 */
	public String GetListviewUpdate() {
		ListviewUpdate = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(ListviewUpdate.getString("ListviewUpdate", ""));
	}

	/**
	 * Setters of this shape pass their argument through String.valueOf, which turns a null
	 * argument into the four-letter text "null". So SetListviewUpdate(null) stores "null", and the
	 * getter later returns it as an ordinary value.
	 */
	public void SetListviewUpdate(String ListviewUpdate) {

		this.ListviewUpdate = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.ListviewUpdate.edit();

		prefsEditor.putString("ListviewUpdate", String.valueOf(ListviewUpdate));
		// commit writes to disk synchronously on the calling thread and returns whether it
		// succeeded. That boolean is dropped here, as in every setter in this class.
		prefsEditor.commit();
	}

	public String GetListviewproduct_id() {
		Listviewproduct_id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Listviewproduct_id.getString("Listviewproduct_id", ""));
	}

	public void SetListviewproduct_id(String Listviewproduct_id) {

		this.Listviewproduct_id = getSharedPreferences("business", MODE_PRIVATE);

		SharedPreferences.Editor prefsEditor = this.Listviewproduct_id.edit();

		prefsEditor.putString("Listviewproduct_id", String.valueOf(Listviewproduct_id));

		prefsEditor.commit();
	}



	public String GetListviewStatus() {
		ListviewStatus = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(ListviewStatus.getString("ListviewStatus", ""));
	}

	public void SetListviewStatus(String ListviewStatus) {

		this.ListviewStatus = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.ListviewStatus.edit();

		prefsEditor.putString("ListviewStatus", String.valueOf(ListviewStatus));

		prefsEditor.commit();
	}

	/**
	 * Unlike most getters, this one has no String.valueOf wrapper; the result is still non-null
	 * because the default is "".
	 */
	public String GetCorporate_product() {
		Corporate_product = getSharedPreferences("business", MODE_PRIVATE);
		return Corporate_product.getString("Corporate_product", "");
	}

	public void SetCorporate_product(String Corporate_product) {

		this.Corporate_product = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.Corporate_product.edit();

		// No String.valueOf here, so a null argument reaches putString as null. Android treats
		// that as removing the key, so the next GetCorporate_product returns "" rather than
		// "null".
		prefsEditor.putString("Corporate_product", Corporate_product);

		prefsEditor.commit();
	}


	public String GetFCover() {
		FCover = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(FCover.getString("FCover", ""));
	}

	public void SetFCover(String FCover) {

		this.FCover = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.FCover.edit();

		prefsEditor.putString("FCover", String.valueOf(FCover));

		prefsEditor.commit();
	}

	public String GetAd_Pincode() {
		Ad_Pincode = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Ad_Pincode.getString("Ad_Pincode", ""));
	}

	public void SetAd_Pincode(String Ad_Pincode) {

		this.Ad_Pincode = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.Ad_Pincode.edit();

		prefsEditor.putString("Ad_Pincode", String.valueOf(Ad_Pincode));

		prefsEditor.commit();
	}


	public String GetAd_Address() {
		Ad_Address = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Ad_Address.getString("Ad_Address", ""));
	}

	public void SetAd_Address(String Ad_Address) {

		this.Ad_Address = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.Ad_Address.edit();

		prefsEditor.putString("Ad_Address", String.valueOf(Ad_Address));

		prefsEditor.commit();
	}

	public String GetAd_Name() {
		Ad_Name = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Ad_Name.getString("Ad_Name", ""));
	}

	public void SetAd_Name(String Ad_Name) {

		this.Ad_Name = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.Ad_Name.edit();

		prefsEditor.putString("Ad_Name", String.valueOf(Ad_Name));

		prefsEditor.commit();
	}

	public String Getemail_verified() {
		email_verified = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(email_verified.getString("email_verified", ""));
	}

	public void Setemail_verified(String email_verified) {

		this.email_verified = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.email_verified.edit();

		prefsEditor.putString("email_verified", String.valueOf(email_verified));

		prefsEditor.commit();
	}



	/**
	 * Same shape as Corporate_product: a null passed to SetWorking removes the key, and this
	 * getter then returns "".
	 */
	public String GetWorking() {
		Working = getSharedPreferences("business", MODE_PRIVATE);
		return Working.getString("Working", "");
	}

	public void SetWorking(String Working) {

		this.Working = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.Working.edit();

		prefsEditor.putString("Working", Working);

		prefsEditor.commit();
	}



	/**
	 * A null passed to SetWalletStatus removes the key, so this returns "" afterwards, not "null".
	 */
	public String GetWalletStatus() {
		WalletStatus = getSharedPreferences("business", MODE_PRIVATE);
		return WalletStatus.getString("WalletStatus", "");
	}

	public void SetWalletStatus(String WalletStatus) {

		this.WalletStatus = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.WalletStatus.edit();

		prefsEditor.putString("WalletStatus", WalletStatus);

		prefsEditor.commit();
	}

	/**
	 * The default here is a single space, not an empty string. A caller that tests for emptiness
	 * will see a non-empty value until SetDiscountTotalamount has run.
	 */
	public String GetDiscountTotalamount() {
		app_disc_total_amount = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(app_disc_total_amount.getString(
				"Discount_Total_amount", " "));
	}

	public void SetDiscountTotalamount(String DiscountTotalamount) {

		this.app_disc_total_amount = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.app_disc_total_amount
				.edit();

		prefsEditor.putString("Discount_Total_amount",
				String.valueOf(DiscountTotalamount));

		prefsEditor.commit();
	}

	/**
	 * This also defaults to a single space. An unset coupon code therefore reads as " ", while
	 * after cleardataandlogout it reads as " " again.
	 */
	public String GetCouponCode() {
		coupon_code = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(coupon_code.getString("Coupon_code", " "));
	}

	public void SetCouponCode(String CouponCode) {

		this.coupon_code = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.coupon_code.edit();

		prefsEditor.putString("Coupon_code", String.valueOf(CouponCode));

		prefsEditor.commit();
	}

	/**
	 * The default is again a single space. Any numeric parse of this result by a caller fails
	 * until a value has been stored.
	 */
	public String GetDiscountPercentage() {
		discount_percentage = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(discount_percentage.getString(
				"Discount_Percentage", " "));
	}

	public void SetDiscountPercentage(String DiscountPercentage) {

		this.discount_percentage = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.discount_percentage.edit();

		prefsEditor.putString("Discount_Percentage",
				String.valueOf(DiscountPercentage));

		prefsEditor.commit();
	}

	/**
	 * The default is " ". SetWalletAmount stores whatever text it is given; this class does no
	 * numeric check.
	 */
	public String GetWalletAmount() {
		WalletAmount = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(WalletAmount.getString("WalletAmount", " "));
	}

	public void SetWalletAmount(String walletamount) {

		this.WalletAmount = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = WalletAmount.edit();

		prefsEditor.putString("WalletAmount", String.valueOf(walletamount));

		prefsEditor.commit();
	}

	/**
	 * The key "WalletLimit" defaults to " ", like the other amount and discount getters above.
	 */
	public String GetWalletLimit() {
		wallet_limit = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(wallet_limit.getString("WalletLimit", " "));
	}

	public void SetWalletLimit(String walletlimit) {

		this.wallet_limit = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = wallet_limit.edit();

		prefsEditor.putString("WalletLimit", String.valueOf(walletlimit));

		prefsEditor.commit();
	}

	/**
	 * This returns the raw stored text. SetKeywordStatus(null) removes the key, so this then gives
	 * "".
	 */
	public String GetKeywordStatus() {
		KeywordStatus = getSharedPreferences("business", MODE_PRIVATE);
		return KeywordStatus.getString("KeywordStatus", "");
	}

	public void SetKeywordStatus(String KeywordStatus) {

		this.KeywordStatus = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.KeywordStatus.edit();

		prefsEditor.putString("KeywordStatus", KeywordStatus);

		prefsEditor.commit();
	}

	/**
	 * The key "EmergencyNotes" defaults to "". The setter's String.valueOf makes a null note read
	 * back as "null".
	 */
	public String GetEmergencyNotes() {
		EmergencyNotes = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(EmergencyNotes.getString("EmergencyNotes", ""));
	}

	public void SetEmergencyNotes(String EmergencyNotes) {

		this.EmergencyNotes = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.EmergencyNotes.edit();

		prefsEditor.putString("EmergencyNotes", String.valueOf(EmergencyNotes));

		prefsEditor.commit();
	}


	/**
	 * This key is stored as an int. The getter formats it back to text, so an unset key reads as
	 * "0", never "".
	 */
	public String GetDates() {
		Dates = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Dates.getInt("Dates", 0));
	}

	public void SetDates(String Dates) {

		this.Dates = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.Dates.edit();

		// Integer.parseInt accepts only an optional sign followed by decimal digits within int
		// range. For example, "0042" stores 42 and GetDates then returns "42". Input such as "", "
		// ", "12.5", null or "3000000000" throws NumberFormatException before anything is written.
		// Because the key is written with putInt, it must never be written as a string, or getInt
		// would fail on read.
		prefsEditor.putInt("Dates", Integer.parseInt(Dates));

		prefsEditor.commit();
	}


	/**
	 * This works the same way as GetDates, but under its own int key "Dates3", which is "0" when
	 * unset.
	 */
	public String GetDates3() {
		Dates3 = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Dates3.getInt("Dates3", 0));
	}

	public void SetDates3(String Dates3) {

		this.Dates3 = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.Dates3.edit();

		// This parses like SetDates: non-numeric or out-of-range text throws, and nothing is
		// stored.
		prefsEditor.putInt("Dates3", Integer.parseInt(Dates3));

		prefsEditor.commit();
	}

	/**
	 * The int key "Dates2" is formatted to text; "0" is returned when unset.
	 */
	public String GetDates2() {
		Dates2 = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Dates2.getInt("Dates2", 0));
	}

	public void SetDates2(String Dates2) {

		this.Dates2 = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.Dates2.edit();

		prefsEditor.putInt("Dates2", Integer.parseInt(Dates2));

		prefsEditor.commit();
	}

	/**
	 * UpdateType is also stored as an int. Its getter and setter convert between text and int the
	 * same way the Dates methods do.
	 */
	public String GetUpdateType() {
		UpdateType = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(UpdateType.getInt("UpdateType", 0));
	}

	public void SetUpdateType(String UpdateType) {

		this.UpdateType = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.UpdateType.edit();

		// A non-numeric argument throws NumberFormatException here, so the earlier stored value
		// stays in place.
		prefsEditor.putInt("UpdateType", Integer.parseInt(UpdateType));

		prefsEditor.commit();
	}

	/**
	 * The default " " means an unset version reads as one space rather than "".
	 */
	public String GetVersion() {
		Version = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Version.getString("Version", " "));
	}

	public void SetVersion(String Version) {

		this.Version = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.Version.edit();

		prefsEditor.putString("Version", String.valueOf(Version));

		prefsEditor.commit();
	}

	/**
	 * This shares the Id handle with GetUserNumber and the select* methods, but it reads only the
	 * key "user_id".
	 */
	public String GetUserId() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("user_id", ""));
	}

	public void SetUserId(String id) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("user_id", String.valueOf(id));

		prefsEditor.commit();
	}

	/**
	 * This reads the key "image_path". That key is separate from the field named image_path, which
	 * GetImage uses for the key "path".
	 */
	public String GetImgPath() {
		imgpath = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(imgpath.getString("image_path", ""));
	}

	public void SetImgPath(String ImgPath) {

		this.imgpath = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = imgpath.edit();

		prefsEditor.putString("image_path", String.valueOf(ImgPath));

		prefsEditor.commit();
	}

	/**
	 * The key "image_server" is independent of "image_path" and "web_path". The three are set and
	 * read separately.
	 */
	public String GetServerImg() {
		server_imgpath = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(server_imgpath.getString("image_server", ""));
	}

	public void SetServerImg(String ServerImgPath) {

		this.server_imgpath = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = server_imgpath.edit();

		prefsEditor.putString("image_server", String.valueOf(ServerImgPath));

		prefsEditor.commit();
	}

	public String GetFreeAmount() {
		freedelivery = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(freedelivery.getString("free_amount", ""));
	}

	public void SetFreeAmount(String FreeAmount) {

		this.freedelivery = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = freedelivery.edit();

		prefsEditor.putString("free_amount", String.valueOf(FreeAmount));

		prefsEditor.commit();
	}

	public String GetShipingAmount() {
		shiping = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(shiping.getString("shiping_amount", ""));
	}

	public void SetShipingAmount(String ShipingAmount) {

		this.shiping = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = shiping.edit();

		prefsEditor.putString("shiping_amount", String.valueOf(ShipingAmount));

		prefsEditor.commit();
	}

	/**
	 * This returns "" until SetServarUrl has run, and again after cleardataandlogout. A caller
	 * that builds a URL from it then gets a relative or empty string.
	 */
	public String GetServarUrl() {
		webpath = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(webpath.getString("web_path", ""));
	}

	public void SetServarUrl(String ServarUrl) {

		this.webpath = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = webpath.edit();

		prefsEditor.putString("web_path", String.valueOf(ServarUrl));

		prefsEditor.commit();
	}

	public String GetImageType() {
		imagetype = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(imagetype.getString("imagetype", ""));
	}

	public void SetImageType(String imgtype) {

		this.imagetype = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = imagetype.edit();

		prefsEditor.putString("imagetype", String.valueOf(imgtype));

		prefsEditor.commit();
	}

	public String GetUserName() {
		app_userName = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(app_userName.getString("name", ""));
	}

	public void SetUserName(String username) {

		this.app_userName = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = app_userName.edit();

		prefsEditor.putString("name", String.valueOf(username));

		prefsEditor.commit();
	}

	// Getter and setter for easytext
	public String GetEasyText() {
		easytext = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(easytext.getString("easytext", ""));
	}

	public void SetEasyText(String txt) {

		this.easytext = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = easytext.edit();

		prefsEditor.putString("easytext", String.valueOf(txt));

		prefsEditor.commit();
	}

	// Getter and Setter for easyimage
	public String GetEasyImage() {
		easyimage = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(easyimage.getString("easyimage", ""));
	}

	public void SetEasyImage(String img) {

		this.easyimage = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = easyimage.edit();

		prefsEditor.putString("easyimage", String.valueOf(img));

		prefsEditor.commit();
	}

	// Getter and Setter for primary num
	public String GetPrimaryNum() {
		primary_num = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(primary_num.getString("primary_number", ""));
	}

	public void SetPrimaryNum(String primary_no) {

		this.primary_num = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = primary_num.edit();

		prefsEditor.putString("primary_number", String.valueOf(primary_no));

		prefsEditor.commit();
	}

	// Getter and Setter for email id
	public String GetEmail() {
		email = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(email.getString("email", ""));
	}

	public void SetEmail(String newmail) {

		this.email = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = email.edit();

		prefsEditor.putString("email", String.valueOf(newmail));

		prefsEditor.commit();
	}

	/**
	 * The key "Alternate_no" defaults to a single space, unlike "primary_number", which defaults
	 * to "".
	 */
	public String GetAlterNum() {
		alter_num = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(alter_num.getString("Alternate_no", " "));
	}

	public void SetAlterNum(String NewNum) {

		this.alter_num = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = alter_num.edit();

		prefsEditor.putString("Alternate_no", String.valueOf(NewNum));

		prefsEditor.commit();
	}

	/**
	 * The key "gender" defaults to " ".
	 */
	public String GetGender() {
		genders = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(genders.getString("gender", " "));
	}

	public void SetGender(String gen) {

		this.genders = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = genders.edit();

		prefsEditor.putString("gender", String.valueOf(gen));

		prefsEditor.commit();
	}

	/**
	 * The key "city" defaults to " ". The setter's parameter shadows the field, so the setter
	 * reaches the field through this.city.
	 */
	public String GetCity() {
		city = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(city.getString("city", " "));
	}

	public void SetCity(String city) {

		this.city = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.city.edit();

		prefsEditor.putString("city", String.valueOf(city));

		prefsEditor.commit();
	}

	/**
	 * This reads the key "path", not "image_path". It and GetImgPath therefore never see each
	 * other's values.
	 */
	public String GetImage() {
		image_path = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(image_path.getString("path", " "));
	}

	public void SetImage(String img) {

		this.image_path = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = image_path.edit();

		prefsEditor.putString("path", String.valueOf(img));

		prefsEditor.commit();
	}

	/**
	 * The value lives under the key spelled "bithdate". SetDOB writes that same key, so a value
	 * round-trips only under that exact spelling. The default is " ".
	 */
	public String GetDOB() {
		birthdate = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(birthdate.getString("bithdate", " "));
	}

	public void SetDOB(String dob) {

		this.birthdate = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = birthdate.edit();

		prefsEditor.putString("bithdate", String.valueOf(dob));

		prefsEditor.commit();
	}

	/**
	 * The key "Total_amount" is separate from "Discount_Total_amount"; both default to " ".
	 */
	public String GetTotalamount() {
		app_total_amount = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(app_total_amount
				.getString("Total_amount", " "));
	}

	public void SetTotalamount(String total_amount) {

		this.app_total_amount = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.app_total_amount.edit();

		prefsEditor.putString("Total_amount",
				String.valueOf(total_amount));

		prefsEditor.commit();
	}

	/**
	 * This reuses the Id field but reads the key "mobile", so it never collides with "user_id".
	 */
	public String GetUserNumber() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("mobile", ""));
	}

	public void SetUserNumber(String number) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("mobile", String.valueOf(number));

		prefsEditor.commit();
	}

	/**
	 * IsInstalled is stored as an int and returned as text. It is "0" when never set or after
	 * cleardataandlogout.
	 */
	public String GetInstalled() {
		is_installed = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(is_installed.getInt("IsInstalled", 0));
	}

	public void SetInstalled(String IsInstalled) {

		this.is_installed = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = is_installed.edit();

		// Only text that parses as an int is accepted. For example, "1" stores 1, and GetInstalled
		// then returns "1".
		prefsEditor.putInt("IsInstalled", Integer.parseInt(IsInstalled));

		prefsEditor.commit();
	}

	/**
	 * IsInstalled2 is a separate int key with the same "0" default and the same parsing on write.
	 */
	public String GetInstalled2() {
		is_installed2 = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(is_installed2.getInt("IsInstalled2", 0));
	}

	public void SetInstalled2(String IsInstalled2) {

		this.is_installed2 = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = is_installed2.edit();

		prefsEditor.putInt("IsInstalled2", Integer.parseInt(IsInstalled2));

		prefsEditor.commit();
	}

	/**
	 * This returns the raw string with default "". SetToken(null) removes the key rather than
	 * storing "null".
	 */
	public String GetToken() {
		token_id = getSharedPreferences("business", MODE_PRIVATE);
		return token_id.getString("Token", "");
	}

	public void SetToken(String Token) {

		this.token_id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = token_id.edit();

		prefsEditor.putString("Token", Token);

		prefsEditor.commit();
	}

	/**
	 * QtyStatus behaves like Token: "" when unset, and a null write removes it.
	 */
	public String GetQtyStatus() {
		qtystatus = getSharedPreferences("business", MODE_PRIVATE);
		return qtystatus.getString("QtyStatus", "");
	}

	public void SetQtyStatus(String QtyStatus) {

		this.qtystatus = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = qtystatus.edit();

		prefsEditor.putString("QtyStatus", QtyStatus);

		prefsEditor.commit();
	}

	/**
	 * Logo behaves the same way: a null argument to SetLogo clears the key.
	 */
	public String GetLogo() {
		logo = getSharedPreferences("business", MODE_PRIVATE);
		return logo.getString("Logo", "");
	}

	public void SetLogo(String Logo) {

		this.logo = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = this.logo.edit();

		prefsEditor.putString("Logo", Logo);

		prefsEditor.commit();
	}

	/**
	 * The int methods below store primitives directly, so nothing is parsed and no format
	 * exception can occur. An unset position reads as 0. That is the same value as a real first
	 * position, so callers cannot tell the two apart.
	 */
	public int Getselectkvpos() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return Id.getInt("kilovoltpos", 0);
	}

	public void Setselectkvpos(int kilovoltpos) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putInt("kilovoltpos", kilovoltpos);

		prefsEditor.commit();
	}
	/**
	 * "planpos" is an int with default 0, the same as "kilovoltpos".
	 */
	public int Getselectplanpos() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return Id.getInt("planpos", 0);
	}

	public void Setselectplanpos(int planpos) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putInt("planpos", planpos);

		prefsEditor.commit();
	}
	/**
	 * This text key "kilovolt" sits beside the int "kilovoltpos". Nothing here keeps the two in
	 * step; each must be set separately.
	 */
	public String Getselectkv() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("kilovolt", ""));
	}

	public void Setselectkv(String kilovolt) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("kilovolt", String.valueOf(kilovolt));

		prefsEditor.commit();
	}
	/**
	 * The text key "plan" is likewise independent of the int "planpos".
	 */
	public String Getselectplan() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("plan", ""));
	}

	public void Setselectplan(String plan) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("plan", String.valueOf(plan));

		prefsEditor.commit();
	}
	/**
	 * "selectdate" is stored as plain text, with no date parsing or checking in this class.
	 */
	public String Getselectdate() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("selectdate", ""));
	}

	public void Setselectdate(String selectdate) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("selectdate", String.valueOf(selectdate));

		prefsEditor.commit();
	}
	/**
	 * "selecttime" is plain text and is not tied to "selecttimepos".
	 */
	public String Getselecttime() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("selecttime", ""));
	}

	public void Setselecttime(String selecttime) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("selecttime", String.valueOf(selecttime));

		prefsEditor.commit();
	}

	/**
	 * The int position "selecttimepos" defaults to 0 when unset.
	 */
	public int Getselecttimeposition() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return Id.getInt("selecttimepos",0);
	}

	public void Setselecttimeposition(int selecttimepos) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putInt("selecttimepos", selecttimepos);

		prefsEditor.commit();
	}

	/**
	 * "selectusername" is a different key from "name", which GetUserName reads.
	 */
	public String Getselectusername() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("selectusername", ""));
	}

	public void Setselectusername(String selectusername) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("selectusername", String.valueOf(selectusername));

		prefsEditor.commit();
	}

	/**
	 * "selectusernumber" is a different key from "mobile", which GetUserNumber reads.
	 */
	public String Getselectusernumber() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("selectusernumber", ""));
	}

	public void Setselectusernumber(String selectusernumber) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("selectusernumber", String.valueOf(selectusernumber));

		prefsEditor.commit();
	}

	/**
	 * The plan price is kept as text and defaults to "". No arithmetic is done on it here.
	 */
	public String Getselectplan_price() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("plan_price", ""));
	}

	public void Setselectplan_price(String plan_price) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("plan_price", String.valueOf(plan_price));

		prefsEditor.commit();
	}

	/**
	 * "plan_offer" is plain text and defaults to "".
	 */
	public String Getselectplan_offer() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("plan_offer", ""));
	}

	public void Setselectplan_offer(String plan_offer) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("plan_offer", String.valueOf(plan_offer));

		prefsEditor.commit();
	}

	/**
	 * "plan_discount" is plain text and defaults to "". It is separate from "Discount_Percentage".
	 */
	public String Getselectplan_discount() {
		Id = getSharedPreferences("business", MODE_PRIVATE);
		return String.valueOf(Id.getString("plan_discount", ""));
	}

	public void Setselectplan_discount(String plan_discount) {

		this.Id = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = Id.edit();

		prefsEditor.putString("plan_discount", String.valueOf(plan_discount));

		prefsEditor.commit();
	}




	/**
	 * This wipes every key in "business", not only the login keys. The server URL, image paths,
	 * install flags, Dates counters and all select* values go too. After it runs, each getter
	 * returns its default: "", " ", "0" or 0, as the case may be.
	 */
	public void cleardataandlogout() {
		SharedPreferences settings = getSharedPreferences("business", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = settings.edit();
		// The clear is applied before any puts made in the same editor, and commit runs it
		// synchronously. Once this returns, the file is already empty on disk.
		prefsEditor.clear().commit();

	}

	@Override
	public void onCreate() {
		// The call to super must come first so the base Application is set up before the font
		// configuration below.
		super.onCreate();

		// This sets process-wide font defaults once, before any activity runs. Views that set no
		// fontPath attribute of their own get swiss.ttf.
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath("swiss.ttf").setFontAttrId(R.attr.fontPath)
				.build());

	}

	/**
	 * This returns true only when there is an active default network whose state is CONNECTED.
	 */
	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, for example in
		// airplane mode. That case returns false.
		if (activeNetwork != null) {
			// States such as CONNECTING or SUSPENDED also return false, so a link that is still
			// coming up counts as offline.
			if (activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			} else
				return false;
		} else
			return false;
	}

	/**
	 * This changes process-wide HTTPS defaults. Only HttpsURLConnection objects created after the
	 * call pick them up; connections already open keep their old settings.
	 */
	public void doTrustToCertificates() throws Exception {

		// null trust managers select the platform's default certificate validation
		SSLContext sc = SSLContext.getInstance("SSL");
		// A null key manager and trust manager make SSLContext use its built-in defaults. The
		// SecureRandom supplies the randomness for handshakes.
		sc.init(null, null, new SecureRandom());
		// Every later HttpsURLConnection in the process that has no factory of its own uses this
		// context's socket factory.
		HttpsURLConnection
				.setDefaultSSLSocketFactory(sc.getSocketFactory());

		// Host name verifier that logs mismatches and delegates to the previous default
		final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		// The previous default verifier is captured before this one replaces it. A second call to
		// this method therefore wraps the first wrapper, and a mismatch is then printed twice
		// before the original verifier decides.
		HostnameVerifier checkingVerifier = new HostnameVerifier() {
			public boolean verify(String hostname, SSLSession session) {
				// getPeerHost can be null. equalsIgnoreCase(null) is false, so that case also
				// prints the warning. This check only logs; it never rejects anything.
				if (!hostname.equalsIgnoreCase(session.getPeerHost())) {
					System.out.println("Warning: URL host '" + hostname
							+ "' is different to SSLSession host '"
							+ session.getPeerHost() + "'.");
				}
				// Whether the connection is accepted depends only on the verifier that was the
				// default before this call.
				return defaultVerifier.verify(hostname, session);
			}
		};
		// From here on, every new HttpsURLConnection without its own verifier uses the logging
		// wrapper.
		HttpsURLConnection.setDefaultHostnameVerifier(checkingVerifier);

	}

	/**
	 * Posts SoapMessage to myurl and returns the whole response body as one string. On any failure
	 * it prints the stack trace and returns what was read of this response, "" if nothing. The
	 * buffer is this call's own, so calls on other threads don't mix.
	 */
	public static String Callurl_med(String myurl, String SoapMessage) {
		// Local to each call, so concurrent calls each build their own result. It starts as "" so
		// that an early failure still returns a non-null string.
		String mResult = "";
		try {
			URL url = new URL(myurl);
			// openConnection only creates the connection object. Nothing is sent until
			// getOutputStream is called below.
			URLConnection connection = url.openConnection();

			// The content type is declared as JSON, while a SOAPAction header carrying the target
			// URL is added too. The server receives both headers whatever SoapMessage holds.
			connection.setRequestProperty("Content-Type", "application/json");
			connection.addRequestProperty("SOAPAction", myurl);
			String authValue = "YOUR_AUTHENTICATION_KEY";
			// The key is sent under the header name "authentication" on every request made through
			// this method.
			connection.addRequestProperty("authentication", authValue);

			// For HTTP connections, enabling output makes the request a POST. getOutputStream
			// below then opens the request body.
			connection.setDoOutput(true);

			// SDK_INT greater than 13 means API level 14 or later. On those levels the request
			// asks the server to close the connection after replying, so this request does not
			// reuse a pooled connection.
			if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13)
				connection.setRequestProperty("Connection", "close");

			// OutputStreamWriter without a charset argument encodes with the platform default
			// charset.
			OutputStreamWriter out = new OutputStreamWriter(connection
					.getOutputStream());
			out.write(SoapMessage);
			// flush pushes the buffered body out. getInputStream then completes the request and
			// waits for the response.
			out.flush();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection
					.getInputStream()));
			String buff;
			// readLine drops line terminators, so lines are joined with no separator. A reply of
			// "{\"a\":1}" then "{\"b\":2}" on two lines becomes "{\"a\":1}{\"b\":2}". An empty
			// body leaves mResult as "".
			while ((buff = reader.readLine()) != null) {
				mResult += buff;
			}
			// Close streams.
			out.close();
			reader.close();

		} catch (Exception e) {
			// Any exception, from a malformed URL through to an HTTP error status raised by
			// getInputStream, lands here. The method still returns whatever mResult held when the
			// exception struck.
			e.printStackTrace();
		}
		return mResult;
	}

}
