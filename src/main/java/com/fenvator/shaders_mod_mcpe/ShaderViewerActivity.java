/*
 * Shows one shader preview image from the app's assets, picked by three string extras from the
 * starting intent, under a title built from a fourth extra and two string resources. onCreate
 * reads the extras, builds the asset path and decodes it with loadBitmap. The options menu,
 * consent dialog and back handling work as in ShaderCategoryActivity and write to the same
 * preferences file and key.
 */
package com.fenvator.shaders_mod_mcpe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;

public class ShaderViewerActivity extends AppCompatActivity {

    private TextView titleView;

    /**
     * Raw intent extras, filled in onCreate; any may be null if the intent lacks its key.
     */
    String title, variant, type, index;
    private final static String SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO = "Joior1dxtm";
    /**
     * Sends the answer with a millisecond timestamp to the StartApp SDK, then stores true under
     * the shared key whatever the answer.
     */
    private void saveConsent(boolean result) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), result);
        SharedPreferences mySharedPreferences = getSharedPreferences(MYPREFS_GDOPRO_INFO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor e = mySharedPreferences.edit();
        //Установить, что диалог уж показывался
        e.putBoolean(SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO, true);
        e.commit();


    }
    public static final String MYPREFS_GDOPRO_INFO = "crqt04nmbff1q";
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jlkibdgwfn, menu);
        return true;
    }

    /** Метод для загрузки графики из папки assets */
    public static Bitmap loadBitmap(Context context, String picName){
        Bitmap b = null;
        AssetManager assetManager = context.getResources().getAssets();
        InputStream is;
        try {
            is = assetManager.open(picName);
            b = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    public void onBackPressed() {StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Spawn dialog for consent.
     *
     * @param callback task to perform when the dialog is answered or cancelled.
     */
    @SuppressWarnings("deprecation")
    private void showConsentDialog(final Runnable callback) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        View v = getLayoutInflater().inflate(R.layout.jbeur8drolb, null);
        Button cancel = v.findViewById(R.id.Gzxhynpugr2vn6);
        Button ok = v.findViewById(R.id.rxq9bky4dv);


        dialog.setContentView(v);

        // Buttons save the answer after the callback and then dismiss, which does not trigger the
        // cancel listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.run();
                }
                saveConsent(false);

                dialog.dismiss();
            }

        });
        // Fires only on cancel, such as the back key, not on dismiss.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.run();
                    saveConsent(false);
                }

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.run();
                }
                saveConsent(true);

                dialog.dismiss();
            }

        });
        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx6axpykcbrhi6);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Получаем тип и номер картинки
        type = getIntent().getStringExtra("Qpfyoo9jy");
        // Missing extras come back null; string concatenation then puts the text "null" into the
        // path, which does not stop the call.
        index = getIntent().getStringExtra("f3razeki74a6");

        //Выводим на панель картинку
        ImageView imageView = findViewById(R.id.Ti5oqpynmqz7);

        variant = getIntent().getStringExtra("apcrzpzidhgt");

        titleView = findViewById(R.id.fny06ueflsngtdla);
        title = getIntent().getStringExtra("Mnbovlj0uulpn");
        // A missing title extra likewise appears as "null" in the header text.
        titleView.setText(getString(R.string.Kvmrmqbmw8cy) + " " + title + " " + getString(R.string.Fcayxna3dp));

        Button backButton = findViewById(R.id.ke8hiqxro7mnhzg);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The path is prefix, type, variant, index and .jpg in that order; for type "3", variant
        // "x" and index "4" it is images/hfy4o9u3x4.jpg. If loadBitmap returns null the view shows
        // no image.
        imageView.setImageBitmap(loadBitmap(this,"images/hfy4o9u"+type+variant+index+".jpg"));
        // FIT_CENTER with adjustViewBounds scales the whole image into the view keeping its aspect
        // ratio, and lets the view resize to match.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Same handling as in ShaderCategoryActivity: exceptions are dropped and true is
            // returned for every item.
            case R.id.Dyumbpowu5njupekh:
                try{
                    showConsentDialog(null);}
                catch(Exception e)
                {
                }
                return true;
            case R.id.Lh7n4fgrww:
                Uri packageURI = Uri.parse(getString(R.string.wsfpxmnq));
                Intent openLink = new Intent(Intent.ACTION_VIEW, packageURI);
                try{
                    startActivity(openLink);}
                catch(Exception e)
                {
                }
                return true;

            default:
                return true;
        }
    }



}
