/*
 * Lists taken orders (status "1") with 送达 and 转派 buttons. 送达 sends a complete request. 转派 opens a
 * dialog, and the type picked there is sent with a transfer request. Both go through act, which
 * reloads all the lists on success.
 */
package com.dorronor.shbstaff.fragment;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.widget.ZhuanpaiTypeDialog;

/**
 * Taken orders (status "1"), counted under tag_give: complete, or transfer to a staff or the
 * platform through ZhuanpaiTypeDialog.
 */
public class WaitPendingFragment extends OrderListFragment {
    public WaitPendingFragment() {
        super("staff/order/items", "tag_give", R.string.送达, R.string.转派);
        params.addProperty("status", "1");
    }

    @Override
    public void onItemClick(final Items item, int action) {
        // super opens the detail screen on a row tap; the branches below handle only the two
        // buttons.
        super.onItemClick(item, action);
        if (action == 1) {
            act("staff/order/complete", item, 0);
        } else if (action == 2) {
            ZhuanpaiTypeDialog dialog = new ZhuanpaiTypeDialog(getContext());
            // The picked type goes straight to act, which leaves it out of the request when it is
            // 0.
            dialog.setOnItemClickListener(type -> act("staff/order/transfer", item, type));
            dialog.show();
        }
    }
}
