/*
 * Gives the account settings layout typed view references and a one-bit dirty flag for the
 * data-binding runtime. The public constructor runs ViewDataBinding.mapBindings once over the
 * inflated root, filling a 26-slot array from the id-to-slot table in viewIndices. The private
 * constructor hands six of those views to MultiLayoutBaseBinding and casts the rest. The
 * constructor and invalidateAll() set dirtyFlags to 1 and call requestRebind(),
 * hasPendingBindings() reports whether the flag is nonzero, and executeBindings() clears it
 * without touching any view. Each method that touches dirtyFlags does so inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

public final class AccountSettingsBinding extends MultiLayoutBaseBinding {

    /**
     * Maps layout view ids to array slots 1 through 25; slot 0 is absent because mapBindings fills
     * it with the layout root. A new view needs the next free slot and a matching rise in the
     * count passed to mapBindings.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * Holds -1 (all bits set) only between field initialization and the constructor body, which
     * sets it to 1; any nonzero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.setting_back, 1);
        viewIndices.put(R.id.settings, 2);
        viewIndices.put(R.id.login_huawei, 3);
        viewIndices.put(R.id.login_huawei_log, 4);
        viewIndices.put(R.id.tv_name, 5);
        viewIndices.put(R.id.join_membership, 6);
        viewIndices.put(R.id.hw_pay, 7);
        viewIndices.put(R.id.tv_vip_name, 8);
        viewIndices.put(R.id.tv_vip_detail, 9);
        viewIndices.put(R.id.kai_tong, 10);
        viewIndices.put(R.id.is_membership, 11);
        viewIndices.put(R.id.is_membership_pay, 12);
        viewIndices.put(R.id.is_membership_name, 13);
        viewIndices.put(R.id.is_membership_time, 14);
        viewIndices.put(R.id.is_membership_benefits, 15);
        viewIndices.put(R.id.user_agreement, 16);
        viewIndices.put(R.id.user_agreement_log, 17);
        viewIndices.put(R.id.privacy, 18);
        viewIndices.put(R.id.privacy_log, 19);
        viewIndices.put(R.id.system_setting, 20);
        viewIndices.put(R.id.system_setting_log, 21);
        viewIndices.put(R.id.feedback, 22);
        viewIndices.put(R.id.feedback_log, 23);
        viewIndices.put(R.id.about, 24);
        viewIndices.put(R.id.about_log, 25);
    }

    public AccountSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is one more than the largest slot, 25, so slot 0 and every mapped id fit in the
        // array; the null argument means there are no included layouts to map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIndices));
    }

    // Takes the views found by a single mapBindings pass.
    private AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass by argument position, not by slot number: slot 24 is the
        // first argument and slot 1 the fourth. Each cast throws ClassCastException if the view
        // under that id has another type.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[24],
                (ConstraintLayout) bindings[22],
                (ConstraintLayout) bindings[18],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[16]);
        ImageView aboutLog = (ImageView) bindings[25];
        ImageView feedbackLog = (ImageView) bindings[23];
        ConstraintLayout hwPay = (ConstraintLayout) bindings[7];
        CardView isMembership = (CardView) bindings[11];
        TextView isMembershipBenefits = (TextView) bindings[15];
        TextView isMembershipName = (TextView) bindings[13];
        ConstraintLayout isMembershipPay = (ConstraintLayout) bindings[12];
        TextView isMembershipTime = (TextView) bindings[14];
        CardView joinMembership = (CardView) bindings[6];
        CardView kaiTong = (CardView) bindings[10];
        ConstraintLayout loginHuawei = (ConstraintLayout) bindings[3];
        AppCompatImageView loginHuaweiLog = (AppCompatImageView) bindings[4];
        ImageView privacyLog = (ImageView) bindings[19];
        TextView settings = (TextView) bindings[2];
        ImageView systemSettingLog = (ImageView) bindings[21];
        TextView tvName = (TextView) bindings[5];
        TextView tvVipDetail = (TextView) bindings[9];
        TextView tvVipName = (TextView) bindings[8];
        ImageView userAgreementLog = (ImageView) bindings[17];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the key the data-binding library
        // reads to find the binding of an already bound view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called only after the flag is 1, so hasPendingBindings() already reports pending work.
        requestRebind();
    }

    /**
     * Marks the binding dirty with the same value the constructor uses, then calls requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every bit, so hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
