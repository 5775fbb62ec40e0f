/*
 * Shows a portrait menu of four shader categories, each reachable through an image button and a
 * text button, and starts LoadingActivity with extras that pick the category. The options menu
 * offers a consent dialog, whose answer goes to the StartApp SDK and is recorded as a flag in
 * private shared preferences, and a link opened with an ACTION_VIEW intent. The category
 * launchers, the back button and the menu handler are independent of each other. The only shared
 * state is the preferences file, whose name and key have the same values as in
 * ShaderViewerActivity, so either activity writes the same flag.
 */
package com.fenvator.shaders_mod_mcpe;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ShaderCategoryActivity extends AppCompatActivity {

    /**
     * Key of the boolean that saveConsent sets; it has the same value as the key in
     * ShaderViewerActivity.
     */
    private final static String SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO = "Joior1dxtm";

    /**
     * Passes the user's answer with the current epoch-millisecond time to the StartApp SDK, then
     * marks in preferences that the dialog has been answered. The flag is written as true whether
     * the answer is true or false, so it records that a choice was made, not what it was.
     */
    private void saveConsent(boolean result) {

        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), result);

        SharedPreferences mySharedPreferences = getSharedPreferences(MYPREFS_GDOPRO_INFO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor e = mySharedPreferences.edit();
        //Установить, что диалог уж показывался
        e.putBoolean(SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO, true);
        // commit writes synchronously on the calling UI thread; its boolean success result is not
        // checked.
        e.commit();

    }

    /**
     * Name of the private preferences file; the value matches ShaderViewerActivity's constant, so
     * both activities read and write one file.
     */
    public static final String MYPREFS_GDOPRO_INFO = "crqt04nmbff1q";

    /**
     * Gives the StartApp ad SDK its back-press hook first; super then runs the default handling,
     * which finishes this activity. The on-screen back button routes here too.
     */
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The same menu resource is inflated in ShaderViewerActivity, so both screens show the
        // items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.jlkibdgwfn, menu);
        return true;
    }

    /**
     * Spawn dialog for consent.
     *
     * @param callback task to perform when the dialog is answered or cancelled.
     */
    @SuppressWarnings("deprecation")
    private void showConsentDialog(final Runnable callback) {
        // Theme_Light_NoTitleBar makes the dialog a full-window light screen without a title, so
        // the inflated layout fills it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        // A null parent means the layout's root layout parameters are ignored; setContentView
        // below supplies the dialog's own.
        View v = getLayoutInflater().inflate(R.layout.jbeur8drolb, null);
        Button cancel = v.findViewById(R.id.Gzxhynpugr2vn6);
        Button ok = v.findViewById(R.id.rxq9bky4dv);


        dialog.setContentView(v);

        // Order on decline: callback first, then the false answer is saved, then the dialog
        // closes. dismiss does not fire the cancel listener below, so a button press saves the
        // answer once.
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
        // Runs when the dialog is cancelled, for example by the system back key, rather than
        // dismissed by a button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.run();
                    saveConsent(false);
                }

            }
        });
        // Same order as the decline button, but saves true.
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
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and fail at setOnClickListener.
        setContentView(R.layout.fy9v1mos3zwjzrep);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Инициализируем кнопки
        ImageButton eps = findViewById(R.id.J3yacvskx4ych2h4o);
        Button eps_text = findViewById(R.id.Yyzcqkuo5hcl7);

        ImageButton sea = findViewById(R.id.Edkxxhkpad5);
        Button sea_text = findViewById(R.id.rudh0i46lr);

        ImageButton dotw = findViewById(R.id.Pekityah);
        Button dotw_text = findViewById(R.id.u1ruelybjkpwvyyo);

        ImageButton landscape = findViewById(R.id.mzbqdihah);
        Button landscape_text = findViewById(R.id.p8gpovpowkdt00g);

        //Интегрируем кнопку "Назад"
        Button backButton = findViewById(R.id.ke8hiqxro7mnhzg);
        // Routes through onBackPressed so the ad SDK hook runs just as for the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        /*Загружаем эту категорию при нажатии на кнопку или подпись*/
        eps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each category sends the same three extras and differs only in f3razeki74a6, "1"
                // to "4". ShaderViewerActivity reads these keys as type, variant and index and
                // joins them into an image path, so "3", "x" and "1" would give
                // images/hfy4o9u3x1.jpg if the values arrive unchanged.
                Intent intent = new Intent(ShaderCategoryActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "3");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "1");
                // The title is the same string resource for every category; the viewer shows it
                // between two other strings.
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.dbjlccugnhm));
                ShaderCategoryActivity.this.startActivity(intent);
            }
        });
        eps_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same intent as the eps image button, so the icon and its caption behave alike.
                Intent intent = new Intent(ShaderCategoryActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "3");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "1");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.dbjlccugnhm));
                ShaderCategoryActivity.this.startActivity(intent);
            }
        });
        /*Загружаем эту категорию при нажатии на кнопку или подпись*/
        sea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderCategoryActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "3");
                intent.putExtra("apcrzpzidhgt", "x");
                // Index "2" selects the second category; type, variant and title match the others.
                intent.putExtra("f3razeki74a6", "2");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.dbjlccugnhm));
                ShaderCategoryActivity.this.startActivity(intent);
            }
        });
        sea_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderCategoryActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "3");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "2");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.dbjlccugnhm));
                ShaderCategoryActivity.this.startActivity(intent);
            }
        });
        /*Загружаем эту категорию при нажатии на кнопку или подпись*/
        dotw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderCategoryActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "3");
                intent.putExtra("apcrzpzidhgt", "x");
                // Index "3"; only this value differs from the other categories.
                intent.putExtra("f3razeki74a6", "3");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.dbjlccugnhm));
                ShaderCategoryActivity.this.startActivity(intent);
            }
        });
        dotw_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderCategoryActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "3");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "3");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.dbjlccugnhm));
                ShaderCategoryActivity.this.startActivity(intent);
            }
        });
        /*Загружаем эту категорию при нажатии на кнопку или подпись*/
        landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderCategoryActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "3");
                intent.putExtra("apcrzpzidhgt", "x");
                // Index "4"; a fifth category would need its own pair of buttons and listeners
                // with a new index value.
                intent.putExtra("f3razeki74a6", "4");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.dbjlccugnhm));
                ShaderCategoryActivity.this.startActivity(intent);
            }
        });
        landscape_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderCategoryActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "3");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "4");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.dbjlccugnhm));
                ShaderCategoryActivity.this.startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Shows the consent dialog with no callback, so a button press only saves the answer
            // and closes it. An exception while building or showing it is caught and dropped, and
            // the item still counts as handled.
            case R.id.Dyumbpowu5njupekh:
                try{
                    showConsentDialog(null);}
                catch(Exception e)
                {
                }
                return true;
            case R.id.Lh7n4fgrww:
                // The URI comes from a string resource; ACTION_VIEW lets the system pick an app
                // for it. If no app can handle it, startActivity throws ActivityNotFoundException,
                // which the catch below drops.
                Uri packageURI = Uri.parse(getString(R.string.wsfpxmnq));
                Intent openLink = new Intent(Intent.ACTION_VIEW, packageURI);
                try{
                    startActivity(openLink);}
                catch(Exception e)
                {
                }
                return true;

            // Returning true for unknown ids reports every item as handled, so
            // super.onOptionsItemSelected is never reached.
            default:
                return true;
        }
    }
}
