/*
 * A lambda that inflates the agreement row detached, adds it to the parent only when
 * attachToParent is true, then binds it.
 */
package agreement.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.AdapterAgreementBinding
import com.meta.box.R

val AgreementInflater = { inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean ->
    val view = inflater.inflate(R.layout.adapter_agreement, parent, false)
    if (attachToParent) {
        parent.addView(view)
    }
    AdapterAgreementBinding.bind(view)
}
