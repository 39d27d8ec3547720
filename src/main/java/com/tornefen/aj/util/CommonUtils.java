/*
 * Static helpers used across the app: labels for authorization codes, price and URL formatting,
 * keyboard, clipboard and browser helpers, phone-number checks, pipe-splitting, and per-account
 * boolean settings. The settings helpers name the preference file by a prefix plus the caller's
 * value. The entry key is keyPrefix plus the account of UserSession's current user, so each
 * logged-in account keeps its own switch. With no user, all share the key "key". A save and a read
 * must pass the same value string to meet.
 */
package com.tornefen.aj.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.entity.SSOLoginResult;
import com.tornefen.aj.view.NoUnderlineSpan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	private static String keyPrefix = "key";

	/**
	 * Types 0 and 1 differ only in the label for status 0. Any other type or status gives an empty
	 * string.
	 */
	public static String getAuthStatusText(int type, int status) {

		String authStatusText = "";

		switch (type) {
	        case 0:
	            switch (status) {
	                case 0:
	                    authStatusText = "待授权";
	                    break;
	                case 1:
	                    authStatusText = "授权结束";
	                    break;
	                case 2:
	                    authStatusText = "授权取消";
	                    break;
	                case 3:
	                    authStatusText = "密码错误";
	                    break;
	                case 4:
	                    authStatusText = "系统错误";
	                    break;
	            }

	            break;
	        case 1:
	            switch (status) {
	                case 0:
	                    authStatusText = "授权中";
	                    break;
	                case 1:
	                    authStatusText = "授权结束";
	                    break;
	                case 2:
	                    authStatusText = "授权取消";
	                    break;
	                case 3:
	                    authStatusText = "密码错误";
	                    break;
	                case 4:
	                    authStatusText = "系统错误";
	                    break;
	            }

	            break;
	    }

	    return authStatusText;
	}

	/**
	 * The news id is appended as the only query parameter of a fixed page address.
	 */
	public static String getNewsUrl(long newsId) {
	    return "http://app.vendor.example/news/h5.htm?newsId=" + newsId;
	}

	/**
	 * Rounds to whole units half-up, so 12.5f gives "¥ 12" plus one, i.e. "¥ 13", and 12.4f gives
	 * "¥ 12". A null, NaN or infinite price throws inside the try and leaves just "¥".
	 */
	public static String formatPrice(Float price)
	{
	    String priceStr = "¥";
	    try {
	        priceStr = "¥ " + new BigDecimal(price).setScale(0,BigDecimal.ROUND_HALF_UP);
	    } catch (Exception ex) {
	        
	    }
	    return priceStr;
	}

	public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
        // The whole softInputMode field is compared, so a mode that combines the hidden state with
        // adjust flags doesn't equal the constant and falls through.
        if (windowParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        {
            return;             
        }
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

	public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        
    	Intent intent = new Intent();        
    	// The intent is started from the application context, which has no task of its own, so
    	// NEW_TASK is required. If no app can open the URL, startActivity throws
    	// ActivityNotFoundException to the caller.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);   
        intent.setData(content_url);  
        context.getApplicationContext().startActivity(intent);
    }

	public static void applyNoUnderlineColor(TextView textView, int color){
        // Text that isn't Spannable is left untouched. The spans cover only the current text, so
        // text set later doesn't get them.
        if (textView.getText() instanceof Spannable)
        {
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
            Spannable text = (Spannable) textView.getText();
            text.setSpan(noUnderlineSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

	public static void saveTipsAlarm(String value, boolean isOpen) {

	    SSOLoginResult result = UserSession.getCurrentUser();
        SharedPreferences sharedPreferences = MyApp.getInstance().getSharedPreferences("TIPS_ALARM_SETTING" + value, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously before returning. getTipsAlarm must read the same file and
        // key pattern.
        editor.putBoolean(keyPrefix + (result == null ? "" : result.getAccount()), isOpen).commit();
    }

	public static boolean isShortFlagSet(Short flag) {
        // Null reads as 0, so only a stored 1 counts as set.
        short value = (flag == null) ? 0 : flag;
        return value == 1;
    }

    /**
     * True when flag is 1 and unlessFlag is anything but 1, null included.
     */
    public static boolean isFlagSetUnless(Short flag, Short unlessFlag) {

        return isShortOneFlag(flag) && !isShortFlagSet(unlessFlag);
    }

    public static boolean isPhoneNumber(String number) {

	// Accepts, whole string only: 11 digits starting with 1 and then 3, 4, 5, 7 or 8; 8 digits
	// starting with 6 or 9; 10 digits starting with 09; or 7 digits starting with 66 or 68. A null
	// number throws NullPointerException.
	Pattern p = Pattern.compile("^[1][34578][0-9]{9}$|^([69])\\d{7}$|^[0][9]\\d{8}$|^[6]([86])\\d{5}$");
        Matcher m = p.matcher(number);
        return m.matches();
    }

    public static String stripNonDigits(String number) {
        // Example: "138-0013 8000" gives "13800138000".
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(number);
        return m.replaceAll("").trim();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipdata = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clipdata);
    }

    public static boolean getTipsAlarm(String value) {

        SSOLoginResult result = UserSession.getCurrentUser();
        // Reads false when the setting was never saved for this account.
        return MyApp.getInstance().getSharedPreferences("TIPS_ALARM_SETTING" + value, Context.MODE_PRIVATE).getBoolean(keyPrefix + (result == null ? "" : result.getAccount()), false);
    }

    public static boolean getWarnSetting(String value) {

        SSOLoginResult result = UserSession.getCurrentUser();
        return MyApp.getInstance().getSharedPreferences("SETTING_WARN_PROPERTY" + value, Context.MODE_PRIVATE).getBoolean(keyPrefix + (result == null ? "" : result.getAccount()), false);
    }

    public static boolean isShortOneFlag(Short flag) {
        short value = (flag == null) ? 0 : flag;
        return value == 1;
    }

    public static String ensureHttpPrefix(String houseUrl) {

        if (houseUrl.contains("http://") ||  houseUrl.contains("https://")) {
            return houseUrl;
        }
        return "http://" + houseUrl;
    }

    public static void saveWarnSetting(String value, boolean isOpen) {

        SSOLoginResult result = UserSession.getCurrentUser();
        SharedPreferences sharedPreferences = MyApp.getInstance().getSharedPreferences("SETTING_WARN_PROPERTY" + value, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(keyPrefix + (result == null ? "" : result.getAccount()), isOpen).commit();
    }

    public static String[] splitPipe(String str)
    {
        // String.split drops trailing empty strings, so "a||b|" gives ["a", "", "b"], and "" gives
        // [""].
        return str.split("\\|");
    }

    public static List splitPipeToList(String str)
    {
        List<String> items = new ArrayList<String>();
        if (!TextUtils.isEmpty(str))
        {
            String[] arr = str.split("\\|");
            // Arrays.asList is fixed-size: adding to this list throws
            // UnsupportedOperationException, while the empty case returns a growable ArrayList.
            items = Arrays.asList(arr);
        }
        return items;
    }

    public static boolean isCurrentAccount(String account)
    {
        // A null or empty account never matches, even when no one is logged in.
        if (!TextUtils.isEmpty(account))
        {
            SSOLoginResult user = UserSession.getCurrentUser();
            if (user != null && TextUtils.equals(account, user.getAccount()))
            {
                return true;
            }
        }
        return false;
    }
    
    public static boolean containsPlaceholder(String content)
    {
        return !TextUtils.isEmpty(content) && content.contains("{");
    }
}
