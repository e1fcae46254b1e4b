/*
 * Stores three advertising ids (app, banner, interstitial) in the sp_adv preferences file and
 * reads them back, with an empty string as the default. addData writes all three in one apply.
 * isContains reports whether all three are stored and not empty.
 */
package in.lorlara.antprank.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharePrefrClass {

    Context mContext;
    SharedPreferences sharedPrefs;

    public final static String ADV_APP_ID = "adv_app_id";
    public final static String ADV_BANNER_ID = "adv_banner_id";
    public final static String ADV_INTER_ID="adv_inter_id";


    public SharePrefrClass(Context context) {
        mContext = context;
        sharedPrefs = mContext.getSharedPreferences("sp_adv", Context.MODE_PRIVATE);
    }

    /**
     * apply saves asynchronously, but reads through the same SharedPreferences see the new values
     * at once.
     */
    public void addData(String appId, String bannerId, String interId) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(ADV_APP_ID, appId);
        editor.putString(ADV_BANNER_ID, bannerId);
        editor.putString(ADV_INTER_ID, interId);
        editor.apply();
    }

    /*App Id*/
    public String getAdvAppId() {
        // Each getter logs the stored value and then reads it again to return it.
        Log.e("Tag","getAdvAppId "+sharedPrefs.getString(ADV_APP_ID, ""));
        return sharedPrefs.getString(ADV_APP_ID, "");
    }

    public String getAdvBannerId() {
        Log.e("Tag","getAdvBannerId "+sharedPrefs.getString(ADV_BANNER_ID, ""));
        return sharedPrefs.getString(ADV_BANNER_ID, "");
    }

    public String getAdvInterId() {
        Log.e("Tag","getAdvInterId "+sharedPrefs.getString(ADV_INTER_ID, ""));

        return sharedPrefs.getString(ADV_INTER_ID, "");
    }

    /**
     * Returns true only when all three keys exist and none is empty; for example, app and banner
     * ids set with an empty interstitial id gives false.
     */
    public boolean isContains() {

        if (sharedPrefs.contains(ADV_APP_ID) && !sharedPrefs.getString(ADV_APP_ID, "").equals("") && !sharedPrefs.getString(ADV_BANNER_ID, "").equals("")
                && !sharedPrefs.getString(ADV_INTER_ID, "").equals(""))
        {
            if (sharedPrefs.contains(ADV_BANNER_ID) && sharedPrefs.contains(ADV_INTER_ID))
            {
                if (!sharedPrefs.getString(ADV_APP_ID, "").equals(null) && !sharedPrefs.getString(ADV_BANNER_ID, "").equals(null) &&
                        !sharedPrefs.getString(ADV_INTER_ID, "").equals(null))
                {
                    Log.e("Tag","isContains True ");
                    return true;
                }
            }
        }
        Log.e("Tag","isContains False ");
        return false;
    }
    /**
     * Exposes the sp_adv preferences for direct reads or edits.
     */
    public SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }
}
