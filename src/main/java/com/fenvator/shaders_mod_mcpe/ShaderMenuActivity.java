/*
 * Shows a portrait-locked menu of four entries, each reachable through an image button and a text
 * button, and opens LoadingActivity for the chosen entry. Both buttons of a pair send identical
 * string extras: "Qpfyoo9jy" fixed at "1", "apcrzpzidhgt" at "x", "f3razeki74a6" set to the entry
 * position "1" to "4", and "Mnbovlj0uulpn" taken from a string resource. The options menu either
 * shows a consent dialog, whose answer goes to the StartApp SDK and to private shared preferences,
 * or opens a link through an ACTION_VIEW intent. Back presses, from the hardware key or the
 * on-screen back button, pass through StartAppAd before the default handling.
 */
package com.fenvator.shaders_mod_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class ShaderMenuActivity extends AppCompatActivity {
    /**
     * Preference key written by saveConsent; the value stored under it is always true, whatever
     * the answer.
     */
    private static final String SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO = "Joior1dxtm";
    /**
     * Name of the private preferences file holding the key above; it is public, so other classes
     * can reach it.
     */
    public static final String MYPREFS_GDOPRO_INFO = "crqt04nmbff1q";

    @Override
    public void onBackPressed()
    {
        // The ad SDK sees the back press first; super.onBackPressed then runs the default back
        // handling.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose item ids onOptionsItemSelected switches on; returning true lets
        // the menu be displayed.
        getMenuInflater().inflate(R.menu.jlkibdgwfn, menu);

        return true;
    }

    private void saveConsent(boolean given) {
        // Passes the answer to the StartApp SDK, with the current time in milliseconds as the
        // consent timestamp.
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), given);
        // Writes true whether given is true or false; commit writes synchronously on the calling
        // thread, here the UI thread.
        getSharedPreferences(MYPREFS_GDOPRO_INFO, Context.MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO, true).commit();
    }

    /**
     * Builds a full-screen, title-less dialog from a layout holding a No and a Yes button; a
     * non-null callback runs before the answer is saved, and the only caller in this class passes
     * null.
     */
    private void showConsentDialog(final Runnable callback) {
        final Dialog dialog = new Dialog(ShaderMenuActivity.this, android.R.style.Theme_Light_NoTitleBar);
        View view = getLayoutInflater().inflate(R.layout.jbeur8drolb, null);
        final Button buttonNo = view.findViewById(R.id.Gzxhynpugr2vn6);
        final Button buttonYes = view.findViewById(R.id.rxq9bky4dv);
        dialog.setContentView(view);
        buttonNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The callback runs before saveConsent, so it still sees the preference as it was
                // before this answer.
                if (callback != null) {
                    callback.run();
                }
                // No records consent as false; dismiss then closes the dialog without firing the
                // cancel listener, so the answer is saved only once.
                saveConsent(false);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInter) {
                if (callback != null) {
                    callback.run();
                    saveConsent(false);
                }
            }
        });
        buttonYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (callback != null) {
                    callback.run();
                }
                // Yes records consent as true, then dismisses the dialog the same way as the No
                // button.
                saveConsent(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ilb3b4c1n1d7f09k);
        // Locks the screen to portrait.
        setRequestedOrientation( ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);

        //Подключаем компоненты
        ImageButton imageButton1=findViewById(R.id.J3yacvskx4ych2h4o);
        // These lookups only succeed after setContentView above has inflated the layout, so that
        // call must stay first.
        Button button1=findViewById(R.id.Yyzcqkuo5hcl7);
        ImageButton imageButton2=findViewById(R.id.Edkxxhkpad5);
        Button button2=findViewById(R.id.rudh0i46lr);
        ImageButton imageButton3=findViewById(R.id.Pekityah);
        Button button3=findViewById(R.id.u1ruelybjkpwvyyo);
        ImageButton imageButton4=findViewById(R.id.mzbqdihah);
        Button button4=findViewById(R.id.p8gpovpowkdt00g);
        Button button_back=findViewById(R.id.ke8hiqxro7mnhzg);
        //Настройки кнопок
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button takes the same path as the hardware key, including the
                // ad SDK call.
                onBackPressed();
            }
        });
        // Entry 1: this image button and button1 below launch LoadingActivity with the same four
        // extras.
        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderMenuActivity.this, LoadingActivity.class);
                // All extras are strings, so the receiver has to read them with getStringExtra;
                // "Qpfyoo9jy" is "1" for every entry in this activity.
                intent.putExtra("Qpfyoo9jy", "1");
                intent.putExtra("apcrzpzidhgt", "x");
                // "f3razeki74a6" is the only extra that differs between entries; here it is "1".
                intent.putExtra("f3razeki74a6", "1");
                // The resource is resolved at click time, so it follows the current locale.
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Txixh60ykf7oz0zjp));
                startActivity(intent);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "1");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "1");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Txixh60ykf7oz0zjp));
                startActivity(intent);
            }
        });
        // Entry 2: identical to entry 1 except "f3razeki74a6" is "2".
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "1");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "2");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Txixh60ykf7oz0zjp));
                startActivity(intent);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "1");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "2");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Txixh60ykf7oz0zjp));
                startActivity(intent);
            }
        });
        // Entry 3: identical to entry 1 except "f3razeki74a6" is "3".
        imageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "1");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "3");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Txixh60ykf7oz0zjp));
                startActivity(intent);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "1");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "3");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Txixh60ykf7oz0zjp));
                startActivity(intent);
            }
        });
        // Entry 4: identical to entry 1 except "f3razeki74a6" is "4", and button4 below repeats
        // it.
        imageButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "1");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "4");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Txixh60ykf7oz0zjp));
                startActivity(intent);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShaderMenuActivity.this, LoadingActivity.class);
                intent.putExtra("Qpfyoo9jy", "1");
                intent.putExtra("apcrzpzidhgt", "x");
                intent.putExtra("f3razeki74a6", "4");
                intent.putExtra("Mnbovlj0uulpn", getString(R.string.Txixh60ykf7oz0zjp));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns true, so each menu event, unknown ids included, is reported as
        // handled.
        switch (item.getItemId()) {
            case R.id.Dyumbpowu5njupekh:
                try {
                    // Passing null means no callback runs; any exception while building or showing
                    // the dialog is discarded.
                    showConsentDialog(null);
                } catch (Exception e) {
                }
                return true;
            case R.id.Lh7n4fgrww:
                // The link comes from a string resource; Uri.parse does not validate it, and if
                // startActivity throws, for example because no app handles ACTION_VIEW for that
                // Uri, the exception is dropped.
                Uri address = Uri.parse(getString(R.string.wsfpxmnq));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, address));
                } catch (Exception e) {
                }
                return true;
            default:
                return true;
        }
    }
}
