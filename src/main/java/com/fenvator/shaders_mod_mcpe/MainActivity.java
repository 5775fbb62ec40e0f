/*
 * Main screen of the app. It starts the StartApp ad SDK and, when a network is present, has a
 * background thread fetch a short line-based text response for this app's id. The parsed fields go
 * to a main-thread Handler in one Message, which stores them on the activity and passes an
 * ad-start routine through runWithConsent. That routine runs at once or only after the consent
 * dialog is answered, and a stored preference flag skips the dialog on later launches. With no
 * network an exit dialog is shown instead, and the rest of onCreate wires buttons to other
 * screens, the store link, the consent dialog and back navigation.
 */
package com.fenvator.shaders_mod_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {



    /**
     * Name of the private preferences file used by both saveConsent and runWithConsent; it is
     * public so other classes can open the same file.
     */
    public static final String MYPREFS_GDOPRO_INFO = "crqt04nmbff1q";
    /**
     * Boolean key set to true once any consent answer has been saved; while it is true,
     * runWithConsent never shows the dialog again.
     */
    private static final String SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO = "Joior1dxtm";


    /**
     * Created in onCreate on the main thread; the worker thread waits until it is non-null before
     * posting its result.
     */
    Handler messageHandler;
    /**
     * Filled from the worker's Message in handleMessage and read later by updateDialogTask; they
     * stay null until that message arrives.
     */
    String linkUrl, secondaryInfo, consentCode, dialogTitle, dialogMessage;
    /**
     * Region codes of the device locale that make the local default consent code start with "1";
     * the trailing comma adds no element.
     */
    String[] euCountryCodes = {"NO","DK","EE","LT","MC","AT","ME","CY","IE","CZ","YT","IT","LV","FI","HR","RE","MF","FR","DE",
            "GR","BM","BG","PL","NC","TF","AI","BE","PM","GL","GI","HU","PN","SX","AX","SE","GB","VA","JE","GG","AW","CW","SM",
            "IS","LI","EU","SK","SH","AD","MQ","BL","SI","ES","FK","MS","GF","GP","TC","WF","PF","IO","VG","KY","LU","MT","GS",
            "PT","RO","NL",};


    /**
     * Shows a non-cancelable dialog with the server-sent title and message, whose OK button opens
     * linkUrl through ACTION_VIEW; it is posted only from the ad-start routine when actionCode is
     * 3.
     */
    final Runnable updateDialogTask = new Runnable() {
        @Override
        public void run() {
            try {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                // On API 21 and above the builder is replaced so the dialog uses the Material
                // alert theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) alertDialog = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                alertDialog.setTitle(MainActivity.this.dialogTitle)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(MainActivity.this.dialogMessage)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Uri address = Uri.parse(MainActivity.this.linkUrl);
                                Intent openLink = new Intent(Intent.ACTION_VIEW, address);
                                try {
                                    // If no activity can handle the link, the exception is
                                    // swallowed and the dialog simply closes.
                                    startActivity(openLink);
                                } catch (Exception error) { };
                            }
                        })
                        .setCancelable(false)
                        .show();

            } catch (Exception error) { };
        }
    };

    /**
     * Runs on the main thread when onCreate finds no active network; the dialog cannot be
     * cancelled, so the only way out is OK, which finishes the activity.
     */
    final Runnable exitDialogTask = new Runnable() {
        @Override
        public void run() {


            try {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) alertDialog = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                alertDialog.setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(getString(R.string.Dz7iwbp5e))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) { MainActivity.this.finish(); };
                        })
                        .setTitle(getString(R.string.tvu6oxj4pe8xuswzu))
                        .setCancelable(false)
                        .show();

            } catch (Exception error) { };


        }
    };




    /**
     * Passes the answer and the current time to the SDK, then marks the answer as stored; commit
     * writes synchronously, so the flag is on disk before the next launch checks it.
     */
    private void saveConsent(boolean given) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), given);
        getSharedPreferences(MYPREFS_GDOPRO_INFO, Context.MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO, true).commit();
    }



    @Override public boolean onCreateOptionsMenu(Menu menu) { getMenuInflater().inflate(R.menu.jlkibdgwfn, menu); return true; }


    @Override
    public void onBackPressed() {
        // The SDK is told about the back press before the default handling finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }





    /**
     * Full-screen dialog with decline and allow buttons. afterConsent is the work waiting on the
     * answer, or null when opened from the button or menu; in that case the answer is still saved,
     * except on cancel, which records nothing without afterConsent.
     */
    private void showConsentDialog(Runnable afterConsent) {

        final Dialog consentDialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);

        View v = getLayoutInflater().inflate(R.layout.jbeur8drolb, null);
        Button declineConsent = v.findViewById(R.id.Gzxhynpugr2vn6);
        Button allowConsent = v.findViewById(R.id.rxq9bky4dv);
        consentDialog.setContentView(v);

        // Decline runs the waiting work first, then records a refusal, then closes.
        declineConsent.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { if (afterConsent != null) afterConsent.run(); saveConsent(false); consentDialog.dismiss(); } });
        // Cancelling, for example with the back key, counts as a refusal only when work was
        // waiting.
        consentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() { @Override public void onCancel(DialogInterface dialog) { if (afterConsent != null) { afterConsent.run(); saveConsent(false); } } });
        // Allow mirrors decline but records consent as given.
        allowConsent.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { if (afterConsent != null) afterConsent.run(); saveConsent(true); consentDialog.dismiss(); } });

        consentDialog.show();
    }


    /**
     * The stored flag wins over consentRequired: once any answer was saved, dependentCode runs at
     * once on every later call.
     */
    private void runWithConsent(boolean consentRequired, Runnable dependentCode) {
        if (getSharedPreferences(MYPREFS_GDOPRO_INFO, Context.MODE_PRIVATE).getBoolean(SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO, false)) { dependentCode.run(); return; }

        if (consentRequired) showConsentDialog(dependentCode);
        else                 dependentCode.run(); // если запрос согласия не нужен, то сразу выполняем зависимый код
    }




    // данный метод вызывается при создании активности (открытие приложения)
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The SDK must be initialised before any other ad call below; the splash is disabled here
        // and shown later only through the handler path.
        StartAppSDK.init(this, getString(R.string.Zohj1u8boquglo9ky), true);
        StartAppAd.disableSplash();




        // Runs on a worker thread because it does blocking network I/O; every local starts with a
        // default, so a failed request still yields a complete message.
        final Runnable getInfoTask = new Runnable() {
            @Override
            public void run() {


                String bufferStr;
                // There are fifteen slots but at most ten lines are read, so any line the server
                // omits stays an empty string instead of null.
                String[] inputStr = new String[]{"","","","","","","","","","","","","","","",};
                String appId = getString(R.string.Mzvqhkghv);
                String country;
                String dialogTitle = "", dialogMessage = "";
                String linkUrl = "", secondaryInfo = "";
                String consentCode = "0";
                int actionCode = 0, linesCounter = 0;




                // From API 24 the first locale of the list is used; older versions expose a single
                // locale.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) country = getResources().getConfiguration().getLocales().get(0).getCountry();
                else country = getResources().getConfiguration().locale.getCountry();

                // Example: a device in region "FR" gives "1:FR", while "US" gives "0:US"; the
                // handler only looks at the first character.
                if (Arrays.asList(euCountryCodes).contains(country)) consentCode = "1";
                consentCode = consentCode + ":" + country;

                try {

                    // The app id is sent as query parameter i to the URL taken from resources.
                    HttpURLConnection connection = (HttpURLConnection) new URL(getString(R.string.Xmqt9ih39ro) + "?i=" + appId).openConnection();
                    connection.connect();

                    // Any status other than 200 keeps all defaults, including the locale-based
                    // consent code.
                    if (connection.getResponseCode() == 200) {

                        try {

                            BufferedReader buffReader = new BufferedReader(new InputStreamReader(connection.getInputStream())); // создать buffReader

                            while (((bufferStr = buffReader.readLine()) != null) & (linesCounter < 10)) inputStr[linesCounter++] = bufferStr; // заполнить inputStr
                            // Lines are stored until the stream ends or ten are read. A first line
                            // that is not an integer throws here, before any field is assigned,
                            // and the outer catch swallows it, leaving every default in place.
                            actionCode = Integer.parseInt(inputStr[0]);

                            // For a nonzero action the fixed line order is: 1 consent code, 2
                            // secondary info, 3 title, 4 message, 5 link.
                            if (actionCode != 0) {

                                consentCode = inputStr[1];
                                linkUrl = inputStr[5];
                                secondaryInfo = inputStr[2];
                                dialogTitle = inputStr[3];
                                dialogMessage = inputStr[4];

                            } else {

                                // With action 0 only the consent code is taken from the response,
                                // replacing the local one.
                                consentCode = inputStr[1];


                            }

                        } finally { connection.disconnect(); };

                    } else { connection.disconnect(); };

                } catch (Exception error) { }

                while (MainActivity.this.messageHandler == null) { };

                // The worker spins until onCreate has assigned messageHandler, because the thread
                // is started before the handler is created.
                Message msg = MainActivity.this.messageHandler.obtainMessage();
                Bundle bundle = new Bundle();

                // The keys must match those read in handleMessage; the values are never null,
                // since every source starts as a non-null string and readLine results are stored
                // only when non-null.
                bundle.putString("mrpfrww0", dialogMessage);
                bundle.putString("xnqpjngtnlgagm0", dialogTitle);
                bundle.putString("viiglp5a", consentCode);
                bundle.putString("eo0trf1u2s5vjpf6", linkUrl);
                bundle.putString("jgapzojh", secondaryInfo);
                bundle.putInt("it69zxe4ewawpcbr", actionCode);

                msg.setData(bundle);

                MainActivity.this.messageHandler.sendMessage(msg);

            }
        };



        // No active network means no request and so no message, leaving only the exit dialog
        // below.
        boolean internetConnectionAvailable = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
        if (internetConnectionAvailable) new Thread(getInfoTask).start();



        // Created without a Looper argument, so it binds to the main thread's looper and
        // handleMessage runs on the UI thread, where dialogs and ads may be shown.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                int actionCode = data.getInt("it69zxe4ewawpcbr");
                MainActivity.this.linkUrl = data.getString("eo0trf1u2s5vjpf6");
                MainActivity.this.secondaryInfo = data.getString("jgapzojh");
                MainActivity.this.consentCode = data.getString("viiglp5a");
                // Only the first character decides. '1' means the consent dialog is required
                // before ads start; an empty code does not require it.
                final boolean consentRequired = MainActivity.this.consentCode.startsWith("1");

                MainActivity.this.dialogTitle = data.getString("xnqpjngtnlgagm0");
                MainActivity.this.dialogMessage = data.getString("mrpfrww0");


                // The splash, the interstitial settings and the optional link dialog all wait for
                // the consent decision.
                runWithConsent(consentRequired, new Runnable() {
                    @Override
                    public void run() {
                        StartAppAd.showSplash(MainActivity.this, savedInstanceState, new SplashConfig().setTheme(SplashConfig.Theme.SKY));
                        // An interval of 67 seconds is set first, and auto interstitials are then
                        // turned off.
                        StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences().setSecondsBetweenAds(67));
                        StartAppAd.disableAutoInterstitial();

                        // Both conditions are checked. Example: actionCode 3 with a link starting
                        // "mark" posts updateDialogTask 284 ms later on the main thread, while
                        // code 3 with any other link shows nothing.
                        if ((actionCode == 3) & MainActivity.this.linkUrl.startsWith("mark")) new Handler().postDelayed(updateDialogTask, 284);
                    }
                });

            }
        };


        // The exit dialog is shown before the layout is set, but the rest of onCreate still runs
        // behind it.
        if (!internetConnectionAvailable) exitDialogTask.run();




        setContentView(R.layout.activity_main);
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Button btnShaderMenu = findViewById(R.id.eqvgn4eoclvzntpar);
        Button btnMainMenu = findViewById(R.id.Vhjmp2dnnhfuv9ve);
        Button btnShaderCategory = findViewById(R.id.fbxjom9afqobap);
        Button btnShaderProMenu = findViewById(R.id.Ovjjebo);
        Button btnAbout = findViewById(R.id.Wdp1bgn);
        Button btnStoreLink = findViewById(R.id.v2xsdprjeldxwac);
        Button btnConsent = findViewById(R.id.Irnecw5ko9p);
        Button btnExit = findViewById(R.id.Gzedm1vvng);



        // Each of the following listeners starts one screen by explicit class, with no extras.
        View.OnClickListener listenerForShaderMenuButton = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(MainActivity.this, ShaderMenuActivity.class);
                startActivity(intent);
            }
        };

        btnShaderMenu.setOnClickListener(listenerForShaderMenuButton);

        View.OnClickListener listenerForMainMenuButton = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(MainActivity.this, MainMenuActivity.class);
                startActivity(intent);
            }
        };

        btnMainMenu.setOnClickListener(listenerForMainMenuButton);

        View.OnClickListener listenerForShaderCategoryButton = new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent  = new Intent(MainActivity.this, ShaderCategoryActivity.class);
                startActivity(intent);
            }
        };

        btnShaderCategory.setOnClickListener(listenerForShaderCategoryButton);

        View.OnClickListener listenerForShaderProButton = new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent  = new Intent(MainActivity.this, ShaderMenuProActivity.class);
                startActivity(intent);
            }
        };

        btnShaderProMenu.setOnClickListener(listenerForShaderProButton);

        View.OnClickListener listenerForAboutButton = new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent  = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        };

        btnAbout.setOnClickListener(listenerForAboutButton);

        btnStoreLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // The store link comes from a string resource; if no handler exists, the exception
                // is swallowed.
                Uri address = Uri.parse(getString(R.string.wsfpxmnq));
                try { Intent openLink = new Intent(Intent.ACTION_VIEW, address); startActivity(openLink); } catch (Exception error) { };
            }
        });

        btnConsent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Passing null lets the user change the answer at any time; the answer is saved,
                // but no ad work is run again.
                try { showConsentDialog(null); } catch (Exception error) { };
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Exit reuses the back path, so the SDK sees it too.
                onBackPressed();


            }
        });




    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Menu items repeat two of the button actions: the consent dialog and the store link.
        switch (item.getItemId()) {


            case R.id.Dyumbpowu5njupekh:

                try { showConsentDialog(null); } catch (Exception error) { };
                break;

            case R.id.Lh7n4fgrww:

                Uri address = Uri.parse(getString(R.string.wsfpxmnq));
                try { Intent openLink = new Intent(Intent.ACTION_VIEW, address); startActivity(openLink); } catch (Exception error) { };
                break;

        }


        // True is returned for every item, including unmatched ones, so the default handling never
        // runs.
        return true;
    }








}
