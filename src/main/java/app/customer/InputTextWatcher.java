/*
 * Reacts to edits in a CustomerSelectDialog's search field, doing all its work in afterTextChanged
 * on the trimmed text. Two or more characters start a search through searchCustomers. An empty
 * field clears the adapter's selection and hides the hint. Exactly one character triggers neither.
 * Kind 0 also restyles the confirm button on every edit, while kind 1 changes only the button
 * label, and only when the field is cleared.
 */
package app.customer;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.validation.PhoneValidator;
import databinding.CustomerDialogBinding;
import kotlin.text.StringsKt;

/**
 * Text watcher whose kind picks the target. Kinds 0 and 1 serve a CustomerSelectDialog of the
 * matching kind. Any other kind does nothing.
 */
public final class InputTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Cast to CustomerSelectDialog for kinds 0 and 1; a Dialog is accepted here because Dialog
     * implements KeyEvent.Callback. Any other object given with those kinds throws
     * ClassCastException on the first edit.
     */
    public final KeyEvent.Callback target;

    public InputTextWatcher(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private final void onInputCleared(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onInputCommitted(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onInputReplaced(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onInputStarted(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onInputTrimmed(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onInputUpdated(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text;
        String text2;
        int kind = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0:
                // For example, "  a " trims to "a", length 1. Kind 0 then restyles the button but
                // neither searches nor clears the selection.
                text = StringsKt.trim(String.valueOf(editable)).toString();
                CustomerSelectDialog customerSelectDialog = (CustomerSelectDialog) callback;
                CustomerDialogBinding customerDialogBinding = customerSelectDialog.binding;
                if (customerDialogBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Every edit resets the label to "create customer" and restyles the button from
                // the phone check before any length check, so even clearing the field updates both.
                customerDialogBinding.confirmButton.setText("创建客户");
                if (!PhoneValidator.isPhoneNumber(text)) {
                    customerSelectDialog.updateConfirmButton(false);
                } else {
                    customerSelectDialog.updateConfirmButton(true);
                }
                if (text.length() >= 2) {
                    customerSelectDialog.searchCustomers(text);
                    return;
                } else {
                    if (text.length() == 0) {
                        // Empty text drops the selection and hides the hint.
                        customerSelectDialog.customerAdapter.setSelectedCustomer(null);
                        CustomerDialogBinding customerDialogBinding2 = customerSelectDialog.binding;
                        if (customerDialogBinding2 != null) {
                            customerDialogBinding2.hintView.setVisibility(View.GONE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
            case 1:
                text2 = StringsKt.trim(String.valueOf(editable)).toString();
                CustomerSelectDialog customerSelectDialog2 = (CustomerSelectDialog) callback;
                // "ab" (length 2) is the shortest text that searches. Any length of 1 falls
                // through both checks and returns.
                if (text2.length() >= 2) {
                    customerSelectDialog2.searchCustomers(text2);
                    return;
                }
                // Clearing the field drops the selection, hides the hint and resets the label. The
                // button background is left as it was.
                if (text2.length() == 0) {
                    customerSelectDialog2.customerAdapter.setSelectedCustomer(null);
                    CustomerDialogBinding customerDialogBinding3 = customerSelectDialog2.binding;
                    if (customerDialogBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    customerDialogBinding3.hintView.setVisibility(View.GONE);
                    CustomerDialogBinding customerDialogBinding4 = customerSelectDialog2.binding;
                    if (customerDialogBinding4 != null) {
                        customerDialogBinding4.confirmButton.setText("确定");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Nothing is done before or during a change; all handling waits for afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int kind = this.kind;
    }
}
