package com.telrovia.kule.nearme.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Terms dialog. Agree and decline both close it and report to the listener. Nothing is shown when
 * the activity is null.
 */
public class PrivateService {
    private Activity activity;
    private TermsofServiceListener listener;

    public PrivateService(Activity activity, TermsofServiceListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showPrivate() {
        if (activity == null) {
            return;
        }
        final AlertDialog alertPrivate = new AlertDialog.Builder(activity).create();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.priv_alert, null);
        dialogView.findViewById(R.id.priv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertPrivate.dismiss();
                listener.onAgree();
            }
        });
        dialogView.findViewById(R.id.priv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertPrivate.dismiss();
                listener.onCancel();
            }
        });
        alertPrivate.setCancelable(false);
        alertPrivate.show();
        // Set after show(), as in PrivateServiceNew: AlertDialog installs its own layout on show.
        alertPrivate.setContentView(dialogView);
    }
}
