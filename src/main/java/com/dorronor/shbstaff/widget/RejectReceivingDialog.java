/*
 * A confirmation dialog whose title and two button actions are set through chained setters.
 * onCreate copies the title into the view only once, so the title must be set before the dialog is
 * first shown. The listeners are read at click time, so they can be changed at any point. Each
 * button runs its optional listener and then dismisses the dialog.
 */
package com.dorronor.shbstaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

public class RejectReceivingDialog extends Dialog {

    /**
     * dialogTitle is the bound view; title holds the text until onCreate copies it in.
     */
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    String title;

    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Either may be null; the click handlers check before calling them.
     */
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;


    public RejectReceivingDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_reject_receiving_dialog);
        ButterKnife.bind(this);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                // Dismisses even when no listener is set, so both buttons always close the dialog.
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });
        // Runs after binding, when dialogTitle exists; a null title shows as empty text.
        dialogTitle.setText(title);
    }

    /**
     * Overloads Dialog's setTitle for String arguments only. It stores the text for onCreate and
     * returns this for chaining, without changing the window title.
     */
    public  RejectReceivingDialog setTitle(String title) {
        this.title = title;
        return this;
    }
    public RejectReceivingDialog setPositiveButton(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public RejectReceivingDialog setNegativeButton(View.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

}
