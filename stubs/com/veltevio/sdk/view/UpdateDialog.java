// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevio.sdk.util.LogTool;

/**
 * Update prompt: the description, "Update" (opens the url) and "Later" (dismisses). With
 * CONTROL_FORCED there is no "Later", Update does not dismiss and the dialog cannot be cancelled;
 * any other control code is an optional update.
 */
public class UpdateDialog extends Dialog {
    public static final int CONTROL_OPTIONAL = 1;
    public static final int CONTROL_FORCED = 2;

    private final Context mContext;
    private final boolean mForced;
    private final String mUrl;
    private final String mDescription;

    public UpdateDialog(Context context, int control, String url, String description) {
        super(context);
        mContext = context;
        mForced = control == CONTROL_FORCED;
        mUrl = url;
        mDescription = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("New version");
        setCancelable(!mForced);
        setCanceledOnTouchOutside(false);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);

        TextView text = new TextView(mContext);
        text.setText(mDescription);
        layout.addView(text);

        Button update = new Button(mContext);
        update.setText("Update");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl();
                if (!mForced) {
                    dismiss();
                }
            }
        });
        layout.addView(update);

        if (!mForced) {
            Button later = new Button(mContext);
            later.setText("Later");
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            layout.addView(later);
        }
        setContentView(layout);
    }

    private void openUrl() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            if (!(mContext instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogTool.e("UpdateDialog", "cannot open " + mUrl + ": " + e);
        }
    }
}
