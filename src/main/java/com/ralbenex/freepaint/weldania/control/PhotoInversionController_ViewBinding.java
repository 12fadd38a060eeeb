/*
 * ButterKnife view binding for PhotoInversionController. After the base binding it fills
 * recyclerView from rv_inversion_mode and fails if that view is missing or isn't a RecyclerView.
 * unbind throws on a repeat call, nulls the field and then releases the base bindings.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

import butterknife.internal.Utils;

public class PhotoInversionController_ViewBinding extends PhotoBaseController_ViewBinding {
    public PhotoInversionController target;

    public PhotoInversionController_ViewBinding(PhotoInversionController target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_inversion_mode, "field 'recyclerView'"), R.id.rv_inversion_mode, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhotoInversionController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
