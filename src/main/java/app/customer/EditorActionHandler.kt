/*
 * Handles the keyboard's search action for a customer search field in either a
 * CustomerSelectDialog or a CustomerFragment. When the action is IME_ACTION_SEARCH, it reads the
 * trimmed input, starts a search on the owner, hides the soft keyboard and clears the field's
 * focus. It returns true only for the search action, so any other editor action is left to default
 * handling. Kinds 0 and 1 run identical steps; the fragment branch first stores the query on the
 * fragment and then asks its view model to reload.
 */
package app.customer

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.customer.ui.CustomerFragment

/**
 * kind picks the owner type. 0 and 1 cast owner to CustomerSelectDialog, and any other value casts
 * it to CustomerFragment, so a mismatched owner throws ClassCastException.
 */
class EditorActionHandler(private val owner: View.OnCreateContextMenuListener, private val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            // The search goes through the dialog's searchCustomers with the query already trimmed,
            // so an input of "  abc " searches for "abc".
            0 -> {
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val dialog = owner as CustomerSelectDialog
                    val query = dialog.binding.input.text.toString().trim()
                    dialog.searchCustomers(query)

                    // The keyboard is closed through the input's own window token, which dismisses
                    // it for the window showing the dialog; flag 0 requests no special hide
                    // behaviour.
                    val imm = dialog.binding.input.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(dialog.binding.input.windowToken, 0)
                    // Clearing focus after hiding the keyboard keeps a later tap on the field able
                    // to bring the keyboard back.
                    dialog.binding.input.clearFocus()
                    true
                } else {
                    false
                }
            }

            // Same steps as kind 0; both kinds expect a CustomerSelectDialog as owner.
            1 -> {
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val dialog = owner as CustomerSelectDialog
                    val query = dialog.binding.input.text.toString().trim()
                    dialog.searchCustomers(query)
                    val imm = dialog.binding.input.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(dialog.binding.input.windowToken, 0)
                    dialog.binding.input.clearFocus()
                    true
                } else {
                    false
                }
            }

            else -> {
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val fragment = owner as CustomerFragment
                    val query = fragment.binding.searchInput.text.toString().trim()

                    query?.apply {
                        // searchText is set before loading, so the fragment holds the current
                        // query when loadCustomers runs with the fragment's labelType.
                        fragment.searchText = this
                        fragment.viewModel.loadCustomers(this, fragment.labelType, true)
                    }

                    val imm = fragment.binding.searchInput.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.binding.searchInput.windowToken, 0)
                    fragment.binding.searchInput.clearFocus()
                    true
                } else {
                    false
                }
            }
        }
    }

}
