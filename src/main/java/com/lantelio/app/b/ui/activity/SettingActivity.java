/*
 * Sets up the settings screen. onCreate checks eight required views and builds the binding from
 * six of them. It attaches SettingClickListener instances with indices 0 to 4 to four rows and one
 * text, then shows the invitation code passed in the launching intent.
 */
package com.lantelio.app.b.ui.activity;

import app.listeners.BaseActivity;
import app.listeners.SettingClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantelio.app.b.R;

import rowlayout.SettingRowsBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingActivity extends BaseActivity {
    public SettingRowsBinding binding;
    /**
     * Copied from the intent's invitationCode extra in onCreate; null when the extra is absent.
     */
    public String invitationCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // id always holds the view about to be looked up, so the final exception reports the first
        // missing one.
        int id = R.id.iv_setting_top;
        // This image view, and the text view looked up with R.id.tv_location_status, are not kept in the
        // binding but are still required. If either is absent, onCreate throws.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_setting_top) != null) {
            id = R.id.rl_account;
            RelativeLayout accountRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_account);
            if (accountRow != null) {
                id = R.id.rl_invitation_code;
                RelativeLayout invitationCodeRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_invitation_code);
                if (invitationCodeRow != null) {
                    id = R.id.rl_permission;
                    RelativeLayout permissionRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_permission);
                    if (permissionRow != null) {
                        id = R.id.rl_person_info;
                        RelativeLayout personInfoRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_person_info);
                        if (personInfoRow != null) {
                            id = R.id.tv_invitation_code;
                            TextView invitationCodeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_invitation_code);
                            if (invitationCodeText != null) {
                                id = R.id.tv_location_status;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_location_status) != null) {
                                    id = R.id.tv_logout;
                                    TextView logoutText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_logout);
                                    if (logoutText != null) {
                                        LinearLayout rootView = (LinearLayout) view;
                                        // Arguments follow the lookup order: the four rows, the
                                        // invitation code text, then the logout text.
                                        this.binding = new SettingRowsBinding(rootView, accountRow, invitationCodeRow,
                                                permissionRow, personInfoRow, invitationCodeText, logoutText);
                                        setContentView(rootView);
                                        SettingRowsBinding rowsBinding = this.binding;
                                        if (rowsBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((RelativeLayout) rowsBinding.fourthView).setOnClickListener(new SettingClickListener(this, 0));
                                        SettingRowsBinding rowsBinding2 = this.binding;
                                        if (rowsBinding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((RelativeLayout) rowsBinding2.firstView).setOnClickListener(new SettingClickListener(this, 1));
                                        SettingRowsBinding rowsBinding3 = this.binding;
                                        if (rowsBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((RelativeLayout) rowsBinding3.thirdView).setOnClickListener(new SettingClickListener(this, 2));
                                        SettingRowsBinding rowsBinding4 = this.binding;
                                        if (rowsBinding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((RelativeLayout) rowsBinding4.secondView).setOnClickListener(new SettingClickListener(this, 3));
                                        // The fifth listener goes on a text view rather than a
                                        // row; all five differ only by their index.
                                        SettingRowsBinding rowsBinding5 = this.binding;
                                        if (rowsBinding5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((TextView) rowsBinding5.sixthView).setOnClickListener(new SettingClickListener(this, 4));
                                        // getStringExtra returns null for a missing extra, and
                                        // then the text keeps its layout value. An empty string is
                                        // still shown, as empty text.
                                        String stringExtra = getIntent().getStringExtra("invitationCode");
                                        this.invitationCode = stringExtra;
                                        if (stringExtra != null) {
                                            SettingRowsBinding rowsBinding6 = this.binding;
                                            if (rowsBinding6 != null) {
                                                ((TextView) rowsBinding6.fifthView).setText(stringExtra);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id still holds that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
