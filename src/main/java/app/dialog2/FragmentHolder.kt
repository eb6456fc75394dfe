/*
 * Wraps a Fragment so it can be passed wherever a DialogShowScope is expected.
 */
package app.dialog2

import androidx.fragment.app.Fragment

class FragmentHolder(
    val fragment: Fragment
) : DialogShowScope
