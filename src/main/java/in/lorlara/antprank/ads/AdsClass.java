/*
 * Base activity that holds a pending next-page intent: callers hand it over through setIntent, and
 * GotoPage later starts it and closes this activity, or only closes it when none was set.
 */
package in.lorlara.antprank.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AdsClass extends AppCompatActivity {

    public boolean showFullScreen = true;

    protected Context context;
    Intent gotoPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * If startActivity throws, the exception is printed and finish is skipped, so the current
     * activity stays open.
     */
    public void GotoPage() {
        try {
            if (gotoPage == null) {
                finish();
            } else {
                startActivity(gotoPage);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    // Stores the page to open next instead of replacing the activity's intent.
    @Override
    public void setIntent(Intent newIntent) {
        gotoPage = newIntent;

    }


}
