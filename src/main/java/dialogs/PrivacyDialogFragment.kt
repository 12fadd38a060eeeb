/*
 * Nothing closes the dialog except its two answer buttons: cancelling is turned off, the two link
 * clicks leave it open, and agree or disagree dismiss it before the listener hears of it. The text
 * is read only when the view is built, so it has to be set before the dialog is shown.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralbenex.freepaint.R

/**
 * The privacy consent dialog: shows text, and hands each of its four answers to listener.
 */
class PrivacyDialogFragment : DialogFragment() {

    var text: String = ""
    var listener: ClickListener? = null

    interface ClickListener {
        fun onUserAgreementClick(dialog: PrivacyDialogFragment)
        fun onAgreeClick(dialog: PrivacyDialogFragment)
        fun onPrivacyClick(dialog: PrivacyDialogFragment)
        fun onDisagreeClick(dialog: PrivacyDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_privacy, container, false)
        view.findViewById<TextView>(R.id.privacy_text)!!.text = text
        // With no listener set, the link clicks do nothing, while the answer buttons still dismiss
        // the dialog.
        view.findViewById<View>(R.id.user_agreement_link)!!.setOnClickListener { listener?.onUserAgreementClick(this) }
        view.findViewById<View>(R.id.privacy_link)!!.setOnClickListener { listener?.onPrivacyClick(this) }
        view.findViewById<View>(R.id.agree)!!.setOnClickListener {
            dismiss()
            listener?.onAgreeClick(this)
        }
        view.findViewById<View>(R.id.disagree)!!.setOnClickListener {
            dismiss()
            listener?.onDisagreeClick(this)
        }
        return view
    }
}
