/*
 * Wires RegisterFactoryActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field, then routes clicks on eight views to the single
 * onViewClicked, which tells them apart by id. The binding keeps its own reference to every
 * clickable view so unbind can detach their listeners after clearing the activity fields. It must
 * be built after the content view exists, because a missing id or a view of the wrong type fails
 * at once. unbind may run only once.
 */
package com.ixvera.mysteriousbird.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.login.R;

/**
 * Binds RegisterFactoryActivity's fields and click handlers. rl_back gets a listener but no
 * activity field.
 */
public class RegisterFactoryActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Once it is null the bindings are gone, and a
     * second unbind throws.
     */
    private RegisterFactoryActivity target;

    /**
     * Each view field holds a clicked view only so unbind can remove its listener; the activity's
     * own fields are cleared separately.
     */
    private View viewIvFront;
    private View viewIvNegative;
    private View viewTvProductCategory;
    private View viewTvArea;
    private View viewEtAddress;
    private View viewIvBusinessLicense;
    private View viewTvSubmit;
    private View viewRlBack;

    public RegisterFactoryActivity_ViewBinding(RegisterFactoryActivity activity) {
        // Uses the window's decor view as the search root, so this constructor only works once
        // setContentView has run.
        this(activity, activity.getWindow().getDecorView());
    }

    public RegisterFactoryActivity_ViewBinding(final RegisterFactoryActivity target, View source) {
        this.target = target;

        // Reused for every clickable view: each one is found once, cast into the activity field,
        // remembered, and then given a listener.
        View view;
        // Text fields are looked up and cast in one step because they need no click listener.
        target.etNamePersonCharge = Utils.findRequiredViewAsType(source, R.id.et_name_person_charge, "field 'etNamePersonCharge'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
        // The description names both the field and the method, so a failed lookup can report what
        // the binding needed.
        view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
        target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
        viewIvFront = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. A
        // rapid double tap on any bound view therefore calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view shares this one handler, which must branch on v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_negative, "field 'ivNegative' and method 'onViewClicked'");
        target.ivNegative = Utils.castView(view, R.id.iv_negative, "field 'ivNegative'", ImageView.class);
        viewIvNegative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etPlantName = Utils.findRequiredViewAsType(source, R.id.et_plant_name, "field 'etPlantName'", EditText.class);
        target.etFactoryProfile = Utils.findRequiredViewAsType(source, R.id.et_factory_profile, "field 'etFactoryProfile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_product_category, "field 'tvProductCategory' and method 'onViewClicked'");
        target.tvProductCategory = Utils.castView(view, R.id.tv_product_category, "field 'tvProductCategory'", TextView.class);
        viewTvProductCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        viewTvArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etAddress is an EditText that also gets a click listener, unlike the other edit fields.
        view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
        target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
        viewEtAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
        target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
        viewIvBusinessLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These display and layout views are bound as fields only; clicks on them are not routed.
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.tvPlantName = Utils.findRequiredViewAsType(source, R.id.tv_plant_name, "field 'tvPlantName'", TextView.class);
        target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformation'", TextView.class);
        target.tvFactoryProfile = Utils.findRequiredViewAsType(source, R.id.tv_factory_profile, "field 'tvFactoryProfile'", TextView.class);
        target.llCardInformation = Utils.findRequiredViewAsType(source, R.id.ll_card_information, "field 'llCardInformation'", LinearLayout.class);
        target.llProductCategory = Utils.findRequiredViewAsType(source, R.id.ll_product_category, "field 'llProductCategory'", LinearLayout.class);
        target.llIdNumber = Utils.findRequiredViewAsType(source, R.id.ll_id_number, "field 'llIdNumber'", LinearLayout.class);
        // rl_back is found with a method-only description, so a missing id reports the handler
        // rather than a field.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the rest of unbind can still clear
        // the activity's views.
        RegisterFactoryActivity target = this.target;
        // After the first unbind, target is null, so a second call throws IllegalStateException
        // instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor so the activity stops holding views after
        // teardown.
        target.etNamePersonCharge = null;
        target.etIdNumber = null;
        target.ivFront = null;
        target.ivNegative = null;
        target.etPhoneNumber = null;
        target.etPlantName = null;
        target.etFactoryProfile = null;
        target.tvProductCategory = null;
        target.tvArea = null;
        target.etAddress = null;
        target.ivBusinessLicense = null;
        target.tvSubmit = null;
        target.nsv = null;
        target.tvPlantName = null;
        target.tvInformation = null;
        target.tvFactoryProfile = null;
        target.llCardInformation = null;
        target.llProductCategory = null;
        target.llIdNumber = null;

        // Removes each listener before dropping the reference. The listeners capture target, so
        // leaving them set would keep the activity reachable from the views.
        viewIvFront.setOnClickListener(null);
        viewIvFront = null;
        viewIvNegative.setOnClickListener(null);
        viewIvNegative = null;
        viewTvProductCategory.setOnClickListener(null);
        viewTvProductCategory = null;
        viewTvArea.setOnClickListener(null);
        viewTvArea = null;
        viewEtAddress.setOnClickListener(null);
        viewEtAddress = null;
        viewIvBusinessLicense.setOnClickListener(null);
        viewIvBusinessLicense = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
    }
}
