package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralbenex.freepaint.R

/**
 * A question with cancel and confirm: shows message, and hands the answer to listener, which
 * closes the dialog.
 */
class ConfirmDialogFragment : DialogFragment() {

    var message: String = ""
    var listener: ConfirmDialogListener? = null

    interface ConfirmDialogListener {
        fun onConfirm(dialogFragment: ConfirmDialogFragment)
        fun onCancel(dialogFragment: ConfirmDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)
        view.findViewById<TextView>(R.id.message)!!.text = message
        view.findViewById<View>(R.id.cancel)!!.setOnClickListener { listener?.onCancel(this) }
        view.findViewById<View>(R.id.confirm)!!.setOnClickListener { listener?.onConfirm(this) }
        return view
    }

    /**
     * Closes the dialog; cancel allows the state loss of a close after the host saved its state.
     */
    fun dismissDialog(cancel: Boolean, remove: Boolean) {
        if (cancel) dismissAllowingStateLoss() else dismiss()
    }
}
