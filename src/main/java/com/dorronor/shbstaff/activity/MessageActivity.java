/*
 * Lists the account's messages. initView binds the back arrow and the list. initData posts an
 * empty body to staff/msg/items. On success it attaches the empty-notice view and an adapter over
 * response.data.items. On failure it shows the server's message as a toast.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The account's messages (staff/msg/items): title, content and time, or a notice when there are none.
 */
public class MessageActivity extends BaseActivity {
    /**
     * One formatter is shared by every row that getView fills.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    ListView messageList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        messageList = findViewById(R.id.message_list);
    }

    @Override
    public void initData() {
        // The request body is an empty string, so it carries no parameters.
        HttpUtils.httpRequest("staff/msg/items", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // The empty view is attached only on success, so before a response or after a
                // failure the list shows no notice.
                messageList.setEmptyView(findViewById(R.id.message_empty));
                // Resource 0 is never used, because getView inflates item_message itself.
                messageList.setAdapter(new ArrayAdapter<Items>(MessageActivity.this, 0, response.data.items) {
                    @Override
                    public View getView(int position, View view, ViewGroup parent) {
                        // A recycled row is reused and only re-inflated when the list passes null.
                        if (view == null) {
                            view = getLayoutInflater().inflate(R.layout.item_message, parent, false);
                        }
                        // dateline holds epoch seconds and is multiplied by 1000 for Date's
                        // milliseconds, e.g. "60" becomes 60000 ms.
                        Items item = getItem(position);
                        ((TextView) view.findViewById(R.id.message_title)).setText(item.title);
                        ((TextView) view.findViewById(R.id.message_content)).setText(item.content);
                        ((TextView) view.findViewById(R.id.message_time))
                                .setText(format.format(new Date(Long.parseLong(item.dateline) * 1000)));
                        return view;
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // Every failure code shows msg as it arrives.
                ToastUtil.show(MessageActivity.this, msg);
            }
        });
    }
}
