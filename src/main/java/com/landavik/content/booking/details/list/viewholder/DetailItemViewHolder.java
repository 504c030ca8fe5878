/*
 * Abstract base for the holders that render one row of the booking-detail list. It implements
 * DetailListItem.Binder, which has one onBind overload per row type, and gives every overload a
 * default so that a subclass only overrides the types it can render. Nine defaults report a
 * wrong-binding error through Inform.assertNeverError, and eight do nothing. The holder also keeps
 * the row's View and a first-view flag that callers set and read through the accessors.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.landavik.content.booking.details.list.item.DetailActionBarListItem;
import com.landavik.content.booking.details.list.item.DetailActionListItem;
import com.landavik.content.booking.details.list.item.DetailCarAssignedListItem;
import com.landavik.content.booking.details.list.item.DetailDiscountListItem;
import com.landavik.content.booking.details.list.item.DetailEditBookingListItem;
import com.landavik.content.booking.details.list.item.DetailIconOptionListItem;
import com.landavik.content.booking.details.list.item.DetailInfoWithCallSupportButtonListItem;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.content.booking.details.list.item.DetailOrderProductOptionItem;
import com.landavik.content.booking.details.list.item.DetailPassengersListItem;
import com.landavik.content.booking.details.list.item.DetailPreBookedListItem;
import com.landavik.content.booking.details.list.item.DetailPriceListItem;
import com.landavik.content.booking.details.list.item.DetailRatingStatusListItem;
import com.landavik.content.booking.details.list.item.DetailRouteListItem;
import com.landavik.content.booking.details.list.item.DetailSimpleListItem;
import com.landavik.content.booking.details.list.item.DetailStatusListItem;
import com.landavik.content.booking.details.list.item.DetailVoucherOptionListItem;
import com.landavik.content.booking.details.list.item.DetailWhenListItem;
import com.landavik.error.Inform;

/**
 * A subclass renders a row type by overriding the matching onBind. An item routed to an overload
 * it does not override falls through to the default here, which either reports an error or is
 * silently ignored.
 */
public abstract class DetailItemViewHolder implements DetailListItem.Binder {

    /**
     * Only the constructor writes this field, so getItemView returns the same View for the
     * holder's whole life.
     */
    private View itemView;
    /**
     * Starts false. Only setFirstView changes it, and nothing in this class reads it apart from
     * the getter.
     */
    private boolean isFirstView = false;

    public DetailItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public boolean isFirstView() {
        return isFirstView;
    }

    public void setFirstView(boolean firstView) {
        isFirstView = firstView;
    }

    /**
     * The exception is created and handed to Inform.assertNeverError, not thrown here, so what
     * happens at runtime depends on Inform. The message names this holder's class first and the
     * item's class second.
     */
    @Override
    public void onBind(@NonNull DetailWhenListItem detailWhenListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: "
                + getClass().getName() + "should bind to: "
                + detailWhenListItem.getClass().getName()));
    }

    /**
     * This is the same wrong-binding report as for when-items. A holder meant to show prices must
     * override this overload, or every bind reports an error.
     */
    @Override
    public void onBind(@NonNull DetailPriceListItem detailPriceListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: "
                + getClass().getName() + "should bind to: "
                + detailPriceListItem.getClass().getName()));
    }

    /**
     * This reports an error unless the subclass renders status rows.
     */
    @Override
    public void onBind(@NonNull DetailStatusListItem detailStatusListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: "
                + getClass().getName() + "should bind to: "
                + detailStatusListItem.getClass().getName()));
    }

    /**
     * This reports an error unless the subclass renders action rows.
     */
    @Override
    public void onBind(@NonNull DetailActionListItem detailActionListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: "
                + getClass().getName() + "should bind to: "
                + detailActionListItem.getClass().getName()));
    }

    @Override
    public void onBind(@NonNull DetailIconOptionListItem detailIconOptionListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: "
                + getClass().getName() + "should bind to: "
                + detailIconOptionListItem.getClass().getName()));
    }

    /**
     * This reports an error unless the subclass renders route rows.
     */
    @Override
    public void onBind(@NonNull DetailRouteListItem detailRouteListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: "
                + getClass().getName() + "should bind to: "
                + detailRouteListItem.getClass().getName()));
    }

    @Override
    public void onBind(@NonNull DetailOrderProductOptionItem detailOrderProductOptionItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: "
                + getClass().getName() + "should bind to: "
                + detailOrderProductOptionItem.getClass().getName()));
    }

    @Override
    public void onBind(@NonNull DetailPassengersListItem detailPassengersListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: "
                + getClass().getName() + "should bind to: "
                + detailPassengersListItem.getClass().getName()));
    }

    /**
     * The discount overload is the last of the nine defaults that report an error. The overloads
     * below it are empty instead.
     */
    @Override
    public void onBind(@NonNull DetailDiscountListItem detailDiscountListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: "
                + getClass().getName() + "should bind to: "
                + detailDiscountListItem.getClass().getName()));
    }

    /**
     * Unlike the reporting defaults above, binding an action-bar item to a holder that does not
     * override this overload leaves the row untouched and raises nothing.
     */
    @Override
    public void onBind(@NonNull DetailActionBarListItem detailActionBarListItem) {

    }

    @Override
    public void onBind(@NonNull DetailCarAssignedListItem detailCarAssignedListItem) {

    }

    @Override
    public void onBind(@NonNull DetailEditBookingListItem detailEditBookingListItem) {

    }

    /**
     * This is empty, so a holder that does not override it shows whatever the view held before for
     * this row type, with no error.
     */
    @Override
    public void onBind(@NonNull DetailInfoWithCallSupportButtonListItem detailInfoWithCallSupportButtonListItem) {

    }

    @Override
    public void onBind(@NonNull DetailPreBookedListItem detailPreBookedListItem) {

    }

    @Override
    public void onBind(@NonNull DetailRatingStatusListItem detailRatingStatusListItem) {

    }

    @Override
    public void onBind(@NonNull DetailSimpleListItem detailSimpleListItem) {

    }

    /**
     * The voucher option is the last of the eight silent no-op defaults.
     */
    @Override
    public void onBind(@NonNull DetailVoucherOptionListItem detailVoucherOptionListItem) {

    }

}
