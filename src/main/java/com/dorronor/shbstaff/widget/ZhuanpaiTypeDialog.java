/*
 * A bottom-anchored dialog with two choices that each report a type code to a listener, plus a
 * cancel action. onCreate stretches the window to full width and pins it to the bottom before
 * binding the views. All three clicks go to onViewClicked, which maps the staff row to TYPE_STAFF
 * (18) and tv_diaodu to TYPE_PLATFORM (19). setOnItemClickListener fills a single listener slot.
 */
package com.dorronor.shbstaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.shbstaff.R;

public class ZhuanpaiTypeDialog extends Dialog {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The codes passed to onItemClick; as interface fields they are implicitly public static
     * final.
     */
    public interface OnItemClickListener {
        int TYPE_STAFF = 18;
        int TYPE_PLATFORM = 19;

        void onItemClick(int type);
    }

    Context context;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;
    @BindView(R.id.tv_diaodu)
    TextView tvDiaodu;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public ZhuanpaiTypeDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhuanpai_type_layout);
        // Width is set through the window's LayoutParams, so the dialog spans the screen instead
        // of taking the theme's width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ll_staff, R.id.tv_diaodu, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_staff:
                // Without a listener, tapping a choice does nothing and the dialog stays open;
                // cancel dismisses either way.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(OnItemClickListener.TYPE_STAFF);
                    dismiss();
                }
                break;
            case R.id.tv_diaodu:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(OnItemClickListener.TYPE_PLATFORM);
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
