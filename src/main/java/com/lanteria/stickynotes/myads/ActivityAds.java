package com.lanteria.stickynotes.myads;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanteria.stickynotes.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityAds extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public static final String LINK_ACTIVITY = "https://ads-list.example/data.txt";
    private ArrayList<ItemAds> arr;
    private AdapterAds adapterAds;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        initView();
    }

    private void initView() {
        ListView lv = findViewById(R.id.lv);
        lv.setOnItemClickListener(this);

        arr = new ArrayList<>();

        adapterAds = new AdapterAds(this, R.layout.item_my_ads, arr);
        lv.setAdapter(adapterAds);

        // The callback runs on the thread that created the handler, so the dialog, the list and the
        // adapter are touched off the worker thread.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean handleMessage(Message msg) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                arr.addAll((List<ItemAds>) msg.obj);
                adapterAds.notifyDataSetChanged();
                return true;
            }
        });
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // launcher activities of the installed apps
                Intent launcher = new Intent(Intent.ACTION_MAIN, null);
                launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                final List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities(launcher, 0);

                // fetch the ad list; -Dmyads.link=<url> points it at another server
                ArrayList<ItemAds> ads = getItemAds(System.getProperty("myads.link", LINK_ACTIVITY));
                ArrayList<ItemAds> shown = new ArrayList<>();
                if (ads != null) {
                    for (ItemAds i : ads) {
                        boolean showItem = true;

                        //if item is install, do not show
                        for (ResolveInfo temp : pkgAppsList) {
                            // Matching is by package name against launcher activities only, so an
                            // installed app without a launcher entry is still listed.
                            if (temp.activityInfo.packageName.equals(i.getPkg())) {
                                showItem = false;
                                break;
                            }
                        }

                        // gathered here and handed to the handler, which adds them to the
                        // adapter's list
                        if (showItem) shown.add(i);
                    }
                }
                // sent on a failed fetch too, so the loading dialog is closed
                handler.obtainMessage(1, shown).sendToTarget();
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ratePkg(this, arr.get(position).getPkg());
    }

    private void ratePkg(Context context, String pkg) {
        if (pkg == null) {
            return;
        }
        Uri marketUri = Uri.parse("market://details?id=" + pkg);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NEW_TASK lets this start from any Context passed in, not only an Activity.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null on any read error, an empty body or one that is not a JSON array of ItemAds;
     * otherwise the whole body, joined without newlines, is parsed as such an array.
     */
    private ArrayList<ItemAds> getItemAds(String link) {
        StringBuilder body = new StringBuilder();

        URL url;
        try {
            url = new URL(link);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    body.append(line);
                }
            }
        } catch (Exception e) {
            return null;
        }

        if (body.length() > 0) {
            Type listType = new TypeToken<ArrayList<ItemAds>>() {
            }.getType();

            try {
                return new Gson().fromJson(body.toString(), listType);
            } catch (JsonParseException e) {
                return null;
            }
        }
        return null;
    }
}
