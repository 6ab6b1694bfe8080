/*
 * Connects RoleSelectionActivity's four option views to its onViewClicked. The constructor finds
 * each view by id in the given root, remembers it and sets a debounced listener. unbind detaches
 * those listeners once and drops the references.
 */
package com.ixvera.mysteriousbird.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.login.R;

/**
 * Binds RoleSelectionActivity's click handlers. The four roles get a listener but no activity
 * field.
 */
public class RoleSelectionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind uses it only as a once-only flag, since this binding sets no
     * activity fields.
     */
    private RoleSelectionActivity target;

    private View viewShoeFactory;
    private View viewWholesaler;
    private View viewMaterial;
    private View viewEquipment;

    public RoleSelectionActivity_ViewBinding(RoleSelectionActivity activity) {
        // Searches from the decor view, so the layout must already be set on the activity.
        this(activity, activity.getWindow().getDecorView());
    }

    public RoleSelectionActivity_ViewBinding(final RoleSelectionActivity target, View source) {
        this.target = target;

        // A missing id throws at once with the method named in the message, rather than failing
        // later on a click.
        View view = Utils.findRequiredView(source, R.id.tv_shoe_factory, "method 'onViewClicked'");
        viewShoeFactory = view;
        // All four listeners call the same handler, which branches on the clicked view's id to
        // choose the role type.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wholesaler, "method 'onViewClicked'");
        viewWholesaler = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_material, "method 'onViewClicked'");
        viewMaterial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_equipment, "method 'onViewClicked'");
        viewEquipment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners capture target, so clearing them lets the activity be released even if the
        // views live on.
        viewShoeFactory.setOnClickListener(null);
        viewShoeFactory = null;
        viewWholesaler.setOnClickListener(null);
        viewWholesaler = null;
        viewMaterial.setOnClickListener(null);
        viewMaterial = null;
        viewEquipment.setOnClickListener(null);
        viewEquipment = null;
    }
}
