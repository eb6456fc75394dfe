package c.j.z

import com.meta.rs.ResType

/** One host resource a plugin may look up: its kind, full name ("R.anim.fade_in") and id. */
class ResEntry(val type: ResType, val name: String, val id: Int)
