/*
 * Connects a WeldaNiaFragment to its inflated layout. The constructor looks up each required view
 * by ID, casts it into the fragment's fields and attaches click listeners that forward to the
 * fragment's onClick. Views that get listeners are also kept in this object's own fields so that
 * unbind can detach them later. unbind may run only once: it nulls the fragment's view fields,
 * removes every listener this class added and drops its own view references.
 */
package com.ralbenex.freepaint.weldania;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;
import com.ralbenex.freepaint.weldania.view.SelImageView;

public class WeldaNiaFragment_ViewBinding implements Unbinder {
    public WeldaNiaFragment target;

    public View undoBarView;

    public View redoBarView;

    public View resetBarView;

    public View saveView;

    public View backView;

    public View toolView;

    /**
     * findRequiredView and castView throw if an ID is missing from source or the view has an
     * unexpected type, so a bad layout fails here and no field is left null; the description
     * strings appear only in that error message.
     */
    public WeldaNiaFragment_ViewBinding(final WeldaNiaFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_photo, "field 'mConstraintLayout'");
        target.mConstraintLayout = Utils.castView(view, R.id.layout_photo, "field 'mConstraintLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.gl_photo_editing_view, "field 'weldaNiaView'");
        target.weldaNiaView = Utils.castView(view, R.id.gl_photo_editing_view, "field 'weldaNiaView'", GLWeldaNiaView.class);
        view = Utils.findRequiredView(source, R.id.foot_list_view, "field 'footListView'");
        target.footListView = Utils.castView(view, R.id.foot_list_view, "field 'footListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.undo_bar, "field 'undoBar' and method 'onClick'");
        target.undoBar = Utils.castView(view, R.id.undo_bar, "field 'undoBar'", SelImageView.class);
        undoBarView = view;
        view.setOnClickListener(new UndoClickListener(target));
        view = Utils.findRequiredView(source, R.id.redo_bar, "field 'redoBar' and method 'onClick'");
        target.redoBar = Utils.castView(view, R.id.redo_bar, "field 'redoBar'", SelImageView.class);
        redoBarView = view;
        view.setOnClickListener(new RedoClickListener(target));
        view = Utils.findRequiredView(source, R.id.reset_bar, "field 'resetBar' and method 'onClick'");
        target.resetBar = Utils.castView(view, R.id.reset_bar, "field 'resetBar'", SelImageView.class);
        resetBarView = view;
        view.setOnClickListener(new ResetClickListener(target));
        view = Utils.findRequiredView(source, R.id.compared_bar, "field 'comparedBar'");
        target.comparedBar = Utils.castView(view, R.id.compared_bar, "field 'comparedBar'", SelImageView.class);
        view = Utils.findRequiredView(source, R.id.siv_save, "field 'sivSave' and method 'onClick'");
        target.sivSave = Utils.castView(view, R.id.siv_save, "field 'sivSave'", SelImageView.class);
        saveView = view;
        view.setOnClickListener(new SaveClickListener(target));
        // The back and tool controls have no fragment field, so only this object keeps them, which
        // lets unbind remove their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new BackClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_tool, "method 'onClick'");
        toolView = view;
        // The tool control uses an inline debounced listener instead of a named class, but it
        // forwards to the fragment in the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public final void unbind() {
        WeldaNiaFragment target = this.target;
        // Clearing target first makes a second unbind call fail here, before it reaches the view
        // fields that the first call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConstraintLayout = null;
        target.weldaNiaView = null;
        target.footListView = null;
        target.undoBar = null;
        target.redoBar = null;
        target.resetBar = null;
        target.comparedBar = null;
        target.sivSave = null;

        // Detaching the listeners drops their references to the fragment, so the views no longer
        // keep it reachable.
        undoBarView.setOnClickListener(null);
        undoBarView = null;
        redoBarView.setOnClickListener(null);
        redoBarView = null;
        resetBarView.setOnClickListener(null);
        resetBarView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;
        toolView.setOnClickListener(null);
        toolView = null;
    }
}
