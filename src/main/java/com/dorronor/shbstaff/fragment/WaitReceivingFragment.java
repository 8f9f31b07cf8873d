/*
 * Lists waiting orders (status "0") with 接单 and 拒单 buttons. Accepting is sent at once; rejecting
 * is sent only after confirmation in a dialog. Both go through act, which reloads the lists.
 */
package com.dorronor.shbstaff.fragment;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.widget.RejectReceivingDialog;

/**
 * Waiting orders (status "0"), counted under tag_grab: accept, or reject after
 * RejectReceivingDialog.
 */
public class WaitReceivingFragment extends OrderListFragment {
    public WaitReceivingFragment() {
        super("staff/order/items", "tag_grab", R.string.接单, R.string.拒单);
        params.addProperty("status", "0");
    }

    @Override
    public void onItemClick(final Items item, int action) {
        super.onItemClick(item, action);
        if (action == 1) {
            act("staff/order/accept", item, 0);
        } else if (action == 2) {
            // Only the positive button sends the reject request.
            new RejectReceivingDialog(getContext()).setTitle(getString(R.string.确定拒绝该订单吗))
                    .setPositiveButton(v -> act("staff/order/reject", item, 0)).show();
        }
    }
}
