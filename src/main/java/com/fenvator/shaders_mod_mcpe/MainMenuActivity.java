/*
 * Shows the main menu: four content entries, each with an image button and a text button that
 * behave identically, plus a back button. Every entry opens LoadingActivity with the same title
 * string and the same type and variant extras, differing only in the suffix extra, 1 to 4. The
 * options menu, the consent dialog with its preference write, and the back handling repeat those
 * in ImageLoadingActivity.
 */
package com.fenvator.shaders_mod_mcpe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainMenuActivity extends AppCompatActivity {

    /**
     * Same file name and key strings as in ImageLoadingActivity, so consent given on either screen
     * lands in the same preference.
     */
    public static final String MYPREFS_GDOPRO_INFO = "crqt04nmbff1q";
    private static final String SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO = "Joior1dxtm";

    /**
     * Passes the choice and current time to StartAppSDK, then writes true to the flag regardless
     * of the choice, marking the dialog as answered; commit() blocks until the write completes.
     */
    private void saveUserConsent(boolean accepted) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), accepted);
        SharedPreferences preferences = getSharedPreferences(MYPREFS_GDOPRO_INFO, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO, true).commit();
    }

    @Override
    public void onBackPressed() {
        // Lets the ad SDK react to back first, then finishes normally.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same menu resource as ImageLoadingActivity; returning true displays it.
        getMenuInflater().inflate(R.menu.jlkibdgwfn, menu);
        return true;
    }


    private void showConsentDialog(Runnable callback) {
        // Dialog with a light, title-less theme whose content is the inflated consent layout.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.jbeur8drolb, null);

        Button declineButton = customView.findViewById(R.id.Gzxhynpugr2vn6);
        Button acceptButton = customView.findViewById(R.id.rxq9bky4dv);

        dialog.setContentView(customView);

        // Runs the optional callback, records a decline, then closes the dialog.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.run();
                }
                saveUserConsent(false);
                dialog.dismiss();
            }
        });

        // A cancel records a decline only when a callback exists; the options menu passes null, so
        // cancelling there stores nothing.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (callback != null) {
                    callback.run();
                    saveUserConsent(false);
                }
            }
        });

        // Mirrors decline, except that consent is stored as accepted.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.run();
                }
                saveUserConsent(true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all nine button ids looked up below, otherwise findViewById
        // returns null and setting a listener throws.
        setContentView(R.layout.uasw5igv184);
        // Portrait lock, permitted by the lint suppression on onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImageButton shaderImageButton = findViewById(R.id.J3yacvskx4ych2h4o);
        Button shaderButton = findViewById(R.id.Yyzcqkuo5hcl7);
        ImageButton fogImageButton = findViewById(R.id.Edkxxhkpad5);
        Button fogButton = findViewById(R.id.rudh0i46lr);
        ImageButton texturedImageButton = findViewById(R.id.Pekityah);
        Button texturedButton = findViewById(R.id.u1ruelybjkpwvyyo);
        ImageButton patchImageButton = findViewById(R.id.mzbqdihah);
        Button patchButton = findViewById(R.id.p8gpovpowkdt00g);
        Button backButton=findViewById(R.id.ke8hiqxro7mnhzg);
        // Goes through onBackPressed so this button also reaches the ad SDK before finishing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each pair of listeners below sends four extras under the keys ImageLoadingActivity
        // reads, with type fixed at 2 and variant at x.
        shaderImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "2");
                intent.putExtra("apcrzpzidhgt", "x");
                // Suffix 1 selects this entry; the fog, textured and patch entries use 2, 3 and 4.
                intent.putExtra("f3razeki74a6", "1");
                // Every entry sends the same title resource, so only the suffix tells entries
                // apart downstream.
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Cedfwdvxrrnu));
                startActivity(intent);
            }
        });

        // Duplicates the image button above; a change to one entry must be made in both of its
        // listeners to keep them consistent.
        shaderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "2");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "1");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Cedfwdvxrrnu));
                startActivity(intent);
            }
        });

        // Fog entry: identical extras except suffix 2.
        fogImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "2");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "2");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Cedfwdvxrrnu));
                startActivity(intent);
            }
        });

        fogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "2");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "2");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Cedfwdvxrrnu));
                startActivity(intent);
            }
        });

        // Textured entry: identical extras except suffix 3.
        texturedImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "2");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "3");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Cedfwdvxrrnu));
                startActivity(intent);
            }
        });

        texturedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "2");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "3");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Cedfwdvxrrnu));
                startActivity(intent);
            }
        });

        // Patch entry: identical extras except suffix 4.
        patchImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "2");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "4");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Cedfwdvxrrnu));
                startActivity(intent);
            }
        });

        patchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "2");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "4");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Cedfwdvxrrnu));
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item returns true, handled or not, so the selection stops here.
        switch (item.getItemId()) {
            case R.id.Dyumbpowu5njupekh:
                try {
                    // Shown without a callback; exceptions from the dialog are ignored.
                    showConsentDialog(null);

                } catch (Exception e) {

                }
                break;
            case R.id.Lh7n4fgrww:
                // Opens the resource URI in whatever app handles ACTION_VIEW; if no handler
                // exists, the thrown exception is ignored.
                Uri address = Uri.parse(getString(R.string.wsfpxmnq));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, address));
                } catch (Exception e) {

                }

                break;

        }
        return true;
    }
}
