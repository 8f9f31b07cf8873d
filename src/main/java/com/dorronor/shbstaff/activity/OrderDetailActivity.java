/*
 * Loads one order and shows it. Subclasses give only the title resource through title(). initData
 * sets that title, posts the "order_id" extra to staff/order/detail, and fills the six text views
 * from response.data. A failure shows the server's message at the title view. The back arrow is
 * the only click handled.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.google.gson.JsonObject;

/**
 * An order's detail: loads staff/order/detail for the "order_id" extra and shows its fields. The
 * two detail screens differ only in their title.
 */
public abstract class OrderDetailActivity extends BaseActivity {
    /** Status texts of "-1" (abnormal) to "2" (done). */
    private static final int[] STATUS = {R.string.异常, R.string.待接单, R.string.待取货, R.string.已完成};

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_note)
    TextView tvNote;

    /**
     * Subclasses return a string resource id, which initData sets as the bar title.
     */
    protected abstract int title();

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        titleName.setText(title());
        JsonObject json = new JsonObject();
        // A missing extra gives null, which Gson writes as a JSON null for "order_id".
        json.addProperty("order_id", getIntent().getStringExtra("order_id"));
        HttpUtils.httpRequest("staff/order/detail", json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                Data d = response.data;
                tvTitle.setText(d.title);
                // The status is shifted by one to index STATUS: "-1" maps to index 0 and "2" to
                // index 3.
                tvStatus.setText(STATUS[Integer.parseInt(d.status) + 1]);
                // Each line is a label resource followed by the field; a null field appears as the
                // text "null".
                tvAddr.setText(getString(R.string.地址m) + d.addr);
                tvAmount.setText(getString(R.string.金额m) + d.amount);
                tvContact.setText(getString(R.string.联系人m) + d.contact + " " + d.contact_mobile);
                tvNote.setText(getString(R.string.备注m) + d.note);
            }

            @Override
            public void onFailure(int code, String msg) {
                // msg is shown at tvTitle whatever the failure code.
                SnackUtils.show(tvTitle, msg, null);
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        finish();
    }
}
